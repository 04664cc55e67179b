/*
 * Stores the power button hue as an int preference, defaulting to 180, and turns it into a
 * multiply color filter that tints by hue and on/off state.
 */
package app.flashlight.powerbutton

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import app.prefs.int

private val Context.powerButtonLightHueSharedPreference
    get() = int("SETTING_POWER_BUTTON_HUE", 180)

var Context.powerButtonLightHue: Int
    get() {
        val hue by powerButtonLightHueSharedPreference
        return hue
    }
    set(value) {
        var hue by powerButtonLightHueSharedPreference
        hue = value
    }

fun Context.powerButtonLightColorFilter(isOn: Boolean): ColorFilter =
    PorterDuffColorFilter(
        Color.HSVToColor(floatArrayOf((powerButtonLightHue % 360).toFloat(), 0.5f, if (isOn) 1f else 0.5f)),
        PorterDuff.Mode.MULTIPLY
    )
