/*
 * Puts a ConstraintSet into preview mode: both preview views are shown, and the Morse input field,
 * its layout, the repeat toggle and send button are removed from layout. InputModeLayout reverses
 * exactly these six ids.
 */
package app.morse.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import pl.lordetra.android.torch.R

object PreviewModeLayout : (ConstraintSet) -> Unit {
    override fun invoke(constraintSet: ConstraintSet) {
        with(constraintSet) {
            setVisibility(R.id.text_morse_layout, View.GONE)
            setVisibility(R.id.text_morse, View.GONE)
            setVisibility(R.id.repeat_toggle_button, View.GONE)
            setVisibility(R.id.send_morse_button, View.GONE)
            setVisibility(R.id.text_preview_char, View.VISIBLE)
            setVisibility(R.id.text_preview_morse, View.VISIBLE)
        }
    }
}
