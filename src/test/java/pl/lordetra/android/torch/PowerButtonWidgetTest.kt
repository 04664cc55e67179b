/*
 * Robolectric tests of the power button widget and its IntentService. Creating a widget draws the
 * button bitmap, and a tap toggles both the torch and the POWER_BUTTON_TORCH_ON preference. A tap
 * without permission starts SplashActivity instead, and the torch-off intent clears the stored
 * flag.
 */
package pl.lordetra.android.torch

import android.appwidget.AppWidgetManager
import android.preference.PreferenceManager
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lordetra.android.torch.appwidget.PowerButtonAppWidgetProvider
import pl.lordetra.android.torch.appwidget.PowerButtonAppWidgetService

@RunWith(RobolectricTestRunner::class)
class PowerButtonWidgetTest {
    /**
     * These are getters, so each read goes to the current test's app.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun storedOn() = prefs.getBoolean("POWER_BUTTON_TORCH_ON", false)

    /** Runs the service on the intent that was last sent to it. */
    private fun runSentService() =
        Robolectric.buildIntentService(PowerButtonAppWidgetService::class.java, shadowOf(app).nextStartedService).create().handleIntent()

    /** Taps the widget's button and runs the service on the intent that the tap sent. */
    private fun tap(widgetId: Int) {
        // Clicking the widget's view fires its pending intent, which only records a service start.
        // runSentService then handles that intent.
        widgets.getViewFor(widgetId).findViewById<ImageView>(R.id.button_foreground).performClick()
        runSentService()
    }

    @Test
    fun updateDrawsThePowerButton() {
        // createWidget runs the provider's update, which sets the button's image.
        val id = widgets.createWidget(PowerButtonAppWidgetProvider::class.java, R.layout.power_button_appwidget)
        val image = widgets.getViewFor(id).findViewById<ImageView>(R.id.button_foreground)
        assertNotNull((image.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun tapTogglesTheTorch() {
        prepareDevice()
        val id = widgets.createWidget(PowerButtonAppWidgetProvider::class.java, R.layout.power_button_appwidget)
        tap(id)
        assertTrue(torchOn())
        assertTrue(storedOn())
        tap(id)
        assertFalse(torchOn())
        assertFalse(storedOn())
    }

    @Test
    fun tapWithoutPermissionOpensTheSplash() {
        prepareDevice(granted = false)
        val id = widgets.createWidget(PowerButtonAppWidgetProvider::class.java, R.layout.power_button_appwidget)
        tap(id)
        // The refused tap starts the splash screen and leaves the stored state off.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertFalse(storedOn())
    }

    @Test
    fun explicitOffIsStored() {
        // commit stores true synchronously, so the off intent has a set flag to clear.
        prefs.edit().putBoolean("POWER_BUTTON_TORCH_ON", true).commit()
        PowerButtonAppWidgetService.sendTorchOffIntent(app)
        runSentService()
        assertFalse(storedOn())
    }
}
