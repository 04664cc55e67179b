/*
 * Puts a ConstraintSet into text-entry mode: the Morse text field, its layout, the repeat toggle
 * and send button are shown, and both preview views are removed from layout. PreviewModeLayout
 * sets the same six ids the opposite way.
 */
package app.morse.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import pl.lordetra.android.torch.R

object InputModeLayout : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        with(constraintSet) {
            setVisibility(R.id.text_morse_layout, View.VISIBLE)
            setVisibility(R.id.text_morse, View.VISIBLE)
            setVisibility(R.id.repeat_toggle_button, View.VISIBLE)
            setVisibility(R.id.send_morse_button, View.VISIBLE)
            setVisibility(R.id.text_preview_char, View.GONE)
            setVisibility(R.id.text_preview_morse, View.GONE)
        }
    }
}
