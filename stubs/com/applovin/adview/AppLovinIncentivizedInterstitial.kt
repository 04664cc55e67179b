// Stand-in for the AppLovin ad SDK, which no served package holds: only the members the app calls.
// Preloading hands the listener an ad at once; showing it displays nothing.
package com.applovin.adview

import android.content.Context
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinIncentivizedInterstitial private constructor() {
    private var ad: AppLovinAd? = null

    fun preload(listener: AppLovinAdLoadListener?) {
        val loaded = object : AppLovinAd {}
        ad = loaded
        listener?.adReceived(loaded)
    }

    fun show(context: Context) {
        ad = null
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = AppLovinIncentivizedInterstitial()
    }
}
