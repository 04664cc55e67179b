/*
 * Exposes Editor.putInt as a setter value for PreferenceDelegate's setter parameter.
 */
package app.prefs

import android.content.SharedPreferences.Editor

internal val IntPrefSetter: Editor.(String, Int) -> Editor =
        Editor::putInt
