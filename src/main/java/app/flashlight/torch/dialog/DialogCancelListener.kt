/*
 * Passes each dialog cancel event to the given callbacks' onCancelled, ignoring which dialog fired
 * it.
 */
package app.flashlight.torch.dialog

import android.content.DialogInterface

internal class DialogCancelListener(private val callbacks: DialogCallbacks) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        callbacks.onCancelled()
    }
}
