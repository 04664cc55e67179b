package app.flashlight.torch.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import pl.lordetra.android.torch.R

/**
 * Explains why the torch needs the camera and asks for the permission.
 */
object CameraPermissionDialog {
    private var dialog: AlertDialog? = null

    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * With the permission granted and force false, callbacks.onDismissed() runs at once;
     * otherwise the dialog shows: allowing asks Android for CAMERA, denying or cancelling calls
     * callbacks.onCancelled().
     */
    fun show(activity: Activity, callbacks: DialogCallbacks, force: Boolean) {
        if (!force && hasPermission(activity)) {
            callbacks.onDismissed()
            return
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.camera_permission_title)
            .setMessage(R.string.camera_permission_message)
            .setPositiveButton(R.string.camera_permission_allow, PermissionClickListener(0, activity))
            .setNegativeButton(R.string.camera_permission_deny, PermissionClickListener(1, callbacks))
            .setOnCancelListener(DialogCancelListener(callbacks))
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
