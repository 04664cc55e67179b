/*
 * Exposes SharedPreferences.getInt as a getter value for PreferenceDelegate's getter parameter.
 */
package app.prefs

import android.content.SharedPreferences

internal val IntPrefGetter: SharedPreferences.(String, Int) -> Int =
        SharedPreferences::getInt
