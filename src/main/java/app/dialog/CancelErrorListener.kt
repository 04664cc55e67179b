/*
 * When the dialog is cancelled, it dismisses that dialog and CameraPermissionDialog, then passes
 * the Play services error string for errorCode to the callback.
 */
package app.dialog

import android.content.DialogInterface

import com.google.android.gms.common.GoogleApiAvailability

import app.flashlight.torch.dialog.CameraPermissionDialog

class CancelErrorListener(
    private val callback: ErrorCallback,
    private val errorCode: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        CameraPermissionDialog.dismiss()
        callback.onError(GoogleApiAvailability.getInstance().getErrorString(errorCode))
    }
}
