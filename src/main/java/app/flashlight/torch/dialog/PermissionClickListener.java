/*
 * Handles a dialog button press by either requesting camera permission from an Activity or
 * reporting cancellation to a DialogCallbacks, chosen by a mode code.
 */
package app.flashlight.torch.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Cast according to mode only when clicked, so a target of the wrong type throws
     * ClassCastException.
     */
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button (which) is ignored; only mode picks the action.
        if (this.mode != 0) {
            if (this.mode == 1) {
                ((DialogCallbacks) this.target).onCancelled();
                return;
            }
            // Any mode other than 0 or 1 ends here with a NullPointerException.
            throw new NullPointerException();
        }
        // Mode 0: ask the user for camera access
        ActivityCompat.requestPermissions((Activity) this.target, new String[]{Manifest.permission.CAMERA}, 51713);
    }

    public PermissionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
