/*
 * These View extension properties call findViewById on the receiver each time they are read.
 * findViewById searches only the receiver and its descendants, so the receiver must be the
 * inflated settings layout or contain it.
 */
package kotlinx.android.synthetic.main.fragment_settings.view

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.settings.view.LightPreview

// The views of layout/fragment_settings, looked up on its inflated root.

val View.settings_hue_bar: SeekBar
    get() = findViewById<SeekBar>(R.id.settings_hue_bar)

val View.settings_morse_speed_bar: SeekBar
    get() = findViewById<SeekBar>(R.id.settings_morse_speed_bar)

val View.settings_morse_speed_value: TextView
    get() = findViewById<TextView>(R.id.settings_morse_speed_value)

/**
 * Typed as the app's LightPreview view; SettingsTest reads this view's animation.
 */
val View.light_preview: LightPreview
    get() = findViewById<LightPreview>(R.id.light_preview)

val View.text_change_consent: TextView
    get() = findViewById<TextView>(R.id.text_change_consent)

val View.text_link_privacy: TextView
    get() = findViewById<TextView>(R.id.text_link_privacy)

val View.text_link_terms: TextView
    get() = findViewById<TextView>(R.id.text_link_terms)
