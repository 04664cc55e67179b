/*
 * On dismissal it closes CameraPermissionDialog and passes the Play services error string for
 * errorCode to the callback, without dismissing the dialog again.
 */
package app.dialog

import android.content.DialogInterface

import com.google.android.gms.common.GoogleApiAvailability

import app.flashlight.torch.dialog.CameraPermissionDialog

class DismissErrorListener(
    private val callback: ErrorCallback,
    private val errorCode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        CameraPermissionDialog.dismiss()
        callback.onError(GoogleApiAvailability.getInstance().getErrorString(errorCode))
    }
}
