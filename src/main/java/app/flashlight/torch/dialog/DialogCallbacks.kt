/*
 * Receives separate notices for a dialog being cancelled and being dismissed.
 */
package app.flashlight.torch.dialog

interface DialogCallbacks {
    fun onCancelled()
    fun onDismissed()
}
