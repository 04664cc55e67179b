/*
 * Robolectric tests of the settings tab. The hue bar and the Morse speed bar store their values as
 * they move, the speed label and the preview animation follow the speed, and the two links open
 * ACTION_VIEW intents.
 */
package pl.lordetra.android.torch

import android.content.Intent
import android.widget.SeekBar
import android.widget.TextView
import app.flashlight.powerbutton.powerButtonLightHue
import app.morse.ui.chart.morseCodeSpeed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.lordetra.android.torch.settings.view.LightPreview

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun openSettingsTab(): MainActivity {
        prepareDevice()
        return launchMain().get().apply { openTab(R.id.nav_settings) }
    }

    @Test
    fun hueBarKeepsTheHue() {
        val main = openSettingsTab()
        val bar = main.findViewById<SeekBar>(R.id.settings_hue_bar)
        assertEquals(180, bar.progress)
        // One step right from 180 moves both the bar and the stored hue to 181.
        bar.stepRight()
        assertEquals(bar.progress, app.powerButtonLightHue)
        assertEquals(181, app.powerButtonLightHue)
    }

    @Test
    fun speedBarSetsTheMorseInterval() {
        val main = openSettingsTab()
        val bar = main.findViewById<SeekBar>(R.id.settings_morse_speed_bar)
        assertEquals(10, bar.progress)
        bar.stepRight()
        // Progress 11 maps to speed 55, and 300 - 2 * 55 gives 190 ms per unit. The preview
        // animation lasts two units, 380 ms.
        assertEquals(55, app.morseCodeSpeed)
        assertEquals("190 ms", main.findViewById<TextView>(R.id.settings_morse_speed_value).text.toString())
        assertEquals(380, main.findViewById<LightPreview>(R.id.light_preview).animation.duration)
    }

    @Test
    fun linksOpenTheirAddresses() {
        val main = openSettingsTab()
        for ((id, url) in listOf(R.id.text_link_privacy to "http://vendor.example/apps/torch/privacy/",
                R.id.text_link_terms to "http://vendor.example/apps/torch/terms/")) {
            main.findViewById<TextView>(id).performClick()
            // nextStartedActivity returns and removes the activity that the click started, so each
            // loop pass sees its own intent.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }
}
