/*
 * Exposes the Morse speed and message as Context properties stored in preferences, and derives the
 * signal interval from the speed.
 */
package app.morse.ui.chart

import android.content.Context
import app.prefs.int
import app.prefs.string

private val Context.morseCodeMessageSharedPreference
    get() = string("SETTING_MORSE_CODE_MESSAGE", "")

var Context.morseCodeSpeed: Int
    get() {
        val speed by int("SETTING_MORSE_CODE_SPEED", 50)
        return speed
    }
    set(value) {
        var speed by int("SETTING_MORSE_CODE_SPEED", 50)
        speed = value
    }

var Context.morseCodeMessage: String
    get() {
        val message by morseCodeMessageSharedPreference
        return message
    }
    set(value) {
        var message by morseCodeMessageSharedPreference
        message = value
    }

/**
 * The default speed 50 gives 200, and each speed step removes 2, so speed 150 reaches zero.
 */
val Context.morseCodeInterval: Int
    get() = 300 - morseCodeSpeed * 2
