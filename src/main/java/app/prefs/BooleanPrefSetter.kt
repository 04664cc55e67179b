/*
 * Exposes Editor.putBoolean as a setter value for PreferenceDelegate's setter parameter.
 */
package app.prefs

import android.content.SharedPreferences.Editor

internal val BooleanPrefSetter: Editor.(String, Boolean) -> Editor =
        Editor::putBoolean
