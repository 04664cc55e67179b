// Stand-in for the AppLovin ad SDK, which no served package holds: only the members the app calls.
package com.applovin.sdk

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd?)
    fun failedToReceiveAd(errorCode: Int)
}
