/*
 * Shows text as Morse code: each property is backed by an observable delegate whose afterChange
 * hook rewrites the TextView text whenever a new value is assigned. The initial values given to
 * the delegates do not run afterChange, so the view's text stays unchanged until the first
 * assignment.
 */
package pl.lordetra.android.torch.morse.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.morse.ui.chart.morse
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MorseCodeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var morseCodeText: String by MorseTextDelegate("", this)
    var morseCodeChar: Char by MorseCharDelegate(' ', this)

    private class MorseTextDelegate(
            initial: String, 
            private val view: MorseCodeTextView
    ) : ObservableProperty<String>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            // Each character's morse string is wrapped in bars, e.g. "ab" becomes "|" + a.morse +
            // "|" + b.morse + "|", and an empty string gives "||".
            view.text = newValue.map { it.morse }.joinToString("|", "|", "|")
        }
    }

    private class MorseCharDelegate(
            initial: Char,
            private val view: MorseCodeTextView
    ) : ObservableProperty<Char>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Char, newValue: Char) {
            // A single character is shown bare, with no bar separators.
            view.text = newValue.morse
        }
    }
}
