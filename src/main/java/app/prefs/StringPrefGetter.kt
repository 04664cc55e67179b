/*
 * Exposes SharedPreferences.getString as a getter value for PreferenceDelegate, allowing a null
 * default.
 */
package app.prefs

import android.content.SharedPreferences

internal val StringPrefGetter: SharedPreferences.(String, String?) -> String? =
        SharedPreferences::getString
