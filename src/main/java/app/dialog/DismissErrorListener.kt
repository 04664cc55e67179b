package app.dialog

import android.content.DialogInterface

import com.google.android.gms.common.ConnectionResult

import f.b.b.b.h0.i

class DismissErrorListener(
    private val callback: ErrorCallback,
    private val errorCode: Int
) : DialogInterface.OnDismissListener {

    /**
     * Runs on every dismissal, so the error is reported however the dialog closed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        i.g()
        callback.onError(ConnectionResult.k(errorCode))
    }
}
