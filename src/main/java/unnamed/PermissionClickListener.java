package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;
import app.flashlight.torch.dialog.DialogCallbacks;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * Must be an Activity when mode is 0 and DialogCallbacks when mode is 1, or the cast in
     * onClick fails.
     */
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((DialogCallbacks) this.target).onCancelled();
                return;
            }
            // Any mode other than 0 or 1 ends here; throwing null raises a NullPointerException.
            throw null;
        }
        // Mode 0: ask the user for camera access
        ActivityCompat.requestPermissions((Activity) this.target, new String[]{"android.permission.CAMERA"}, 51713);
    }

    public PermissionClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
