// Stand-in for the AppLovin ad SDK, which no served package holds: only the members the app calls.
package com.applovin.sdk

class AppLovinSdkSettings {
    var isMuted = false
    private var verboseLogging = false
    private var testDeviceAdvertisingIds: List<String> = emptyList()

    fun setVerboseLogging(enabled: Boolean) {
        verboseLogging = enabled
    }

    fun setTestDeviceAdvertisingIds(ids: List<String>) {
        testDeviceAdvertisingIds = ids
    }
}
