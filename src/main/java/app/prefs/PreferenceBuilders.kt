/*
 * Pairs a key and a default with the matching getter and setter in a PreferenceDelegate for Int,
 * String or Boolean settings.
 */
package app.prefs

import android.content.Context

internal fun Context.int(key: String, defaultValue: Int) =
    PreferenceDelegate(this, key, defaultValue, IntPrefGetter, IntPrefSetter)

/**
 * A null from StringPrefGetter falls back to defaultValue.
 */
internal fun Context.string(key: String, defaultValue: String) =
    PreferenceDelegate(this, key, defaultValue, { k, d -> StringPrefGetter(k, d) ?: d }, StringPrefSetter)

internal fun Context.boolean(key: String, defaultValue: Boolean) =
    PreferenceDelegate(this, key, defaultValue, BooleanPrefGetter, BooleanPrefSetter)
