/*
 * Robolectric tests that drive MainActivity through its views and read the torch state from the
 * shadow CameraManager, along with the speed and delay kept by StrobeSettings. Each device test
 * calls prepareDevice before launchMain, so a back camera with a flash and the camera permission
 * exist when the activity starts.
 */
package pl.lordetra.android.torch

import android.widget.SeekBar
import app.strobe.settings.StrobeSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.lordetra.android.torch.strobe.view.PowerButton

@RunWith(RobolectricTestRunner::class)
class StrobeTorchTest {

    @Test
    fun powerButtonTurnsTheTorchOnAndOff() {
        prepareDevice()
        val button = launchMain().get().findViewById<PowerButton>(R.id.on_off_button)

        button.performClick()
        // Runs work the click posted to the main looper, so the torch and icon are checked after
        // it has taken effect.
        ShadowLooper.idleMainLooper()
        assertTrue(torchOn())
        assertEquals(R.drawable.power_on_80, shadowOf(button.drawable).createdFromResId)

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(torchOn())
        assertEquals(R.drawable.power_off_80, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun frequencyBarKeepsTheSpeed() {
        prepareDevice()
        val main = launchMain().get()
        val bar = main.findViewById<SeekBar>(R.id.frequency_bar)
        repeat(3) { bar.stepRight() }
        assertEquals(3, StrobeSettings.getSpeed(app))

        // Leaving the torch tab and opening it again shows that the bar's progress is restored as
        // the stored speed of 3.
        main.openTab(R.id.nav_settings)
        main.openTab(R.id.nav_torch)
        assertEquals(3, main.findViewById<SeekBar>(R.id.frequency_bar).progress)
    }

    @Test
    fun strobeFlipsTheTorchOnEveryTick() {
        prepareDevice()
        StrobeSettings.setSpeed(app, 2)
        val delay = StrobeSettings.getStrobeDelay(app)
        launchMain().get().findViewById<PowerButton>(R.id.on_off_button).performClick()
        ShadowLooper.idleMainLooper()

        // Each state is read before the clock advances by one delay, so the list samples times 0,
        // d, 2d and 3d.
        val states = (1..4).map { torchOn().also { ShadowLooper.idleMainLooper(delay, java.util.concurrent.TimeUnit.MILLISECONDS) } }
        assertEquals(listOf(true, false, true, false), states)
    }

    @Test
    fun strobeSwitchedOffAndOnWithinADelayKeepsItsRate() {
        prepareDevice()
        StrobeSettings.setSpeed(app, 2)
        val half = StrobeSettings.getStrobeDelay(app) / 2
        val button = launchMain().get().findViewById<PowerButton>(R.id.on_off_button)
        button.performClick()
        ShadowLooper.idleMainLooper(half, java.util.concurrent.TimeUnit.MILLISECONDS)
        button.performClick()
        button.performClick()

        // With the restart at d/2, reads at d, 3d/2 and 2d give on, off and off, so the next flip
        // falls one delay after the restart.
        val states = (1..3).map { ShadowLooper.idleMainLooper(half, java.util.concurrent.TimeUnit.MILLISECONDS); torchOn() }
        assertEquals(listOf(true, false, false), states)
    }

    @Test
    fun strobeDelayShortensAsTheSpeedRises() {
        assertEquals(StrobeSettings.getStrobeDelay(app), StrobeSettings.getStrobeDelay(null))
        val delays = (0..10).map { StrobeSettings.setSpeed(app, it); StrobeSettings.getStrobeDelay(app) }
        // Delays for speeds 1 to 10 must fall strictly, so the sort and the set size are checked
        // together.
        assertEquals(delays.drop(1).sortedDescending(), delays.drop(1))
        assertEquals(delays.drop(1).size, delays.drop(1).toSet().size)
        assertTrue(delays.all { it > 0 })
    }
}
