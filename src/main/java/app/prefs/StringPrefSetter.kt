/*
 * Exposes Editor.putString as a setter value for PreferenceDelegate, allowing null values.
 */
package app.prefs

import android.content.SharedPreferences.Editor

internal val StringPrefSetter: Editor.(String, String?) -> Editor =
        Editor::putString
