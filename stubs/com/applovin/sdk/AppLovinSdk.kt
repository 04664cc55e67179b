// Stand-in for the AppLovin ad SDK, which no served package holds: only the members the app calls.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    val settings = AppLovinSdkSettings()

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun initializeSdk(context: Context) {
        }

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
