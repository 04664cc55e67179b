package app.strobe.settings

import android.content.Context
import app.prefs.int

object StrobeSettings {
    private const val DEFAULT_SPEED = 0

    /**
     * At speed 0 the light is steady and the loop only polls at this interval.
     */
    private const val POLL_INTERVAL = 100L

    private val Context.speedSharedPreference
        get() = int("SETTING_STROBE_SPEED", DEFAULT_SPEED)

    fun getSpeed(context: Context): Int {
        val speed by context.speedSharedPreference
        return speed
    }

    fun setSpeed(context: Context, speed: Int) {
        var stored by context.speedSharedPreference
        stored = speed
    }

    /**
     * Milliseconds between two ticks of the strobe loop: 1000 / speed, from 1000 at speed 1 to 100
     * at speed 10 (the frequency bar's max).
     */
    fun getStrobeDelay(context: Context?): Long {
        val speed = context?.let { getSpeed(it) } ?: DEFAULT_SPEED
        return if (speed == 0) POLL_INTERVAL else 1000L / speed
    }
}
