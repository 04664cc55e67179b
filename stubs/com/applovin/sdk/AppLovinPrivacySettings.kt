// Stand-in for the AppLovin ad SDK, which no served package holds: only the members the app calls.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    private var ageRestrictedUser = false
    private var userConsent = false
    private var doNotSell = false

    @JvmStatic
    fun setIsAgeRestrictedUser(restricted: Boolean, context: Context) {
        ageRestrictedUser = restricted
    }

    @JvmStatic
    fun setHasUserConsent(consent: Boolean, context: Context) {
        userConsent = consent
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean, context: Context) {
        this.doNotSell = doNotSell
    }
}
