/*
 * Backs a Kotlin property with one key in the default shared preferences through getter and setter
 * function values, such as the typed references defined alongside.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.preference.PreferenceManager

import kotlin.reflect.KProperty

/**
 * Property delegate that reads and writes [key] in the default shared preferences.
 */
internal class PreferenceDelegate<T>(
    context: Context,
    val key: String,
    val defaultValue: T,
    val getter: SharedPreferences.(String, T) -> T,
    val setter: Editor.(String, T) -> Editor
) {

    /**
     * The preferences object is fetched on the first read or write, not when the delegate is
     * constructed.
     */
    private val preferencesLazy = lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        getter(preferencesLazy.value, key, defaultValue)

    /**
     * apply() writes to disk in the background, but a later getValue sees the new value at once.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        setter(preferencesLazy.value.edit(), key, value).apply()
}
