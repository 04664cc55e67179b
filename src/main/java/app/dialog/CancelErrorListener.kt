package app.dialog

import android.content.DialogInterface

import com.google.android.gms.common.ConnectionResult

import f.b.b.b.h0.i

class CancelErrorListener(
    private val callback: ErrorCallback,
    private val errorCode: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        // Closes the dialog first, then reports the error code as text.
        dialog.dismiss()
        i.g()
        callback.onError(ConnectionResult.k(errorCode))
    }
}
