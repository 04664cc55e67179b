/*
 * Robolectric tests of the bottom ad banner, run with play services shadowed as available. The
 * banner shows after launch, and a click stores the time under ADS_LAST_CLICK and hides it. A
 * click stored an hour earlier keeps the banner hidden at the next launch.
 */
package pl.lordetra.android.torch

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Date
import java.util.concurrent.TimeUnit

/** Play services reporting success, as on a device that has them. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesAvailable {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesAvailable::class])
class AdBannerTest {
    /**
     * This is a getter, so each read fetches the preferences of the current test's app.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun MainActivity.banner() = findViewById<View>(R.id.ad_banner_bottom)

    @Test
    fun bannerShowsOnceAnAdArrives() {
        prepareDevice()
        assertEquals(View.VISIBLE, launchMain().get().banner().visibility)
    }

    @Test
    fun clickRecordsTheTimeAndHidesTheBanner() {
        prepareDevice()
        val main = launchMain().get()
        main.banner().performClick()
        // The stored click time must lie within one minute before now.
        assertTrue(Date().time - prefs.getLong("ADS_LAST_CLICK", 0L) < TimeUnit.MINUTES.toMillis(1))
        assertEquals(View.GONE, main.banner().visibility)
    }

    @Test
    fun noAdWithinSevenDaysOfAClick() {
        prepareDevice()
        // commit writes synchronously, so the value is stored before the launch.
        prefs.edit().putLong("ADS_LAST_CLICK", Date().time - TimeUnit.HOURS.toMillis(1)).commit()
        assertEquals(View.GONE, launchMain().get().banner().visibility)
    }
}
