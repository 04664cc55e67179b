/*
 * Exposes Editor.putLong as a setter value for PreferenceDelegate's setter parameter.
 */
package app.prefs

import android.content.SharedPreferences.Editor

internal val LongPrefSetter: Editor.(String, Long) -> Editor =
        Editor::putLong
