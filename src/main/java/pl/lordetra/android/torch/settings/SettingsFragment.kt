/*
 * Binds the settings screen's seek bars to stored context-level preferences for the power button
 * light hue and the Morse code speed, and shows the resulting Morse interval as a label. Speed
 * changes also retime the light preview so it blinks at the new rate. The privacy and terms links
 * open in a Custom Tab.
 */
package pl.lordetra.android.torch.settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import app.flashlight.powerbutton.powerButtonLightHue
import app.morse.ui.chart.morseCodeInterval
import app.morse.ui.chart.morseCodeSpeed
import app.torch.ui.widget.extensions.progressChanged
import kotlinx.android.synthetic.main.fragment_settings.view.*
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.common.EmbeddableFragment

class SettingsFragment : EmbeddableFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.settings_hue_bar.apply {
            progress = view.context.powerButtonLightHue
            // Only user drags are written back, so the programmatic progress assignment above does
            // not re-save the stored hue.
            progressChanged { _, progress, isUser ->
                if (isUser) view.context.powerButtonLightHue = progress
            }
        }

        // The seek bar moves in steps of 5 of the stored speed
        view.settings_morse_speed_bar.apply {
            // Progress is the stored speed divided by 5 with integer division, e.g. a stored 27
            // gives progress 5, and moving the bar to 5 stores 25.
            progress = view.context.morseCodeSpeed / 5
            progressChanged { _, progress, isUser ->
                if (isUser) { view.context.morseCodeSpeed = progress * 5; view.light_preview.updatePreviewAnimation() }
                // The label refreshes on every progress change, whether or not the user made it,
                // and always reads the interval from storage.
                view.settings_morse_speed_value.text =
                        view.resources.getString(R.string.setting_morse_code_speed_value, view.context.morseCodeInterval)
            }
        }

        // The progress was set before the listener was attached, so the label is filled in here
        // for the first display.
        view.settings_morse_speed_value.text =
                view.resources.getString(R.string.setting_morse_code_speed_value, view.context.morseCodeInterval)

        // The consent-change entry is hidden on this screen.
        view.text_change_consent.visibility = View.GONE

        view.text_link_privacy.setOnClickListener { openLink("http://vendor.example/apps/torch/privacy/") }
        view.text_link_terms.setOnClickListener { openLink("http://vendor.example/apps/torch/terms/") }
    }

    override fun onReady() {

    }

    /**
     * Any failure while building or launching the tab is caught and ignored, so a tap can silently
     * do nothing.
     */
    private fun openLink(url: String) {
        try {
            // OR-ing in 0xff000000 forces the toolbar color's alpha to fully opaque, whatever
            // alpha the theme color has.
            CustomTabsIntent.Builder()
                    .setToolbarColor(0xff000000.toInt() or resources.getColor(R.color.theme_background))
                    .build()
                    .launchUrl(requireContext(), Uri.parse(url))
        } catch (e: Throwable) {
        }
    }
}
