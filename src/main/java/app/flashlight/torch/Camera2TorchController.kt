/*
 * Drives the torch through the camera2 CameraManager. Initialize picks a camera with a flash unit,
 * and each later assignment to isOn sets that camera's torch mode, logging failures rather than
 * throwing them.
 */
package app.flashlight.torch

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import kotlin.properties.Delegates

@RequiresApi(Build.VERSION_CODES.M)
internal class Camera2TorchController : TorchController {
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null
    /**
     * With no camera id, before initialize or after reset, the new value is only stored.
     */
    override var isOn: Boolean by Delegates.observable(false) { _, _, newIsOn ->
        try {
            cameraManager?.setTorchMode(cameraId ?: return@observable, newIsOn)
        } catch (e: Exception) {
            Log.e("NewApiFlashlight", "Could not set camera torch mode: $newIsOn", e)
        }
    }

    /**
     * Only the id is cleared; the manager stays, so isOn changes stop reaching hardware until
     * initialize runs again.
     */
    override fun reset() {
        cameraId = null
    }

    override fun initialize(context: Context) {
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager

        try {
            cameraId = cameraManager
                ?.cameraIdList
                ?.map { it to cameraManager?.getCameraCharacteristics(it) }
                ?.filter { it.second?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true }
                ?.maxByOrNull { it.second?.get(CameraCharacteristics.LENS_FACING) ?: 10 }
                ?.first
        } catch (e: Exception) {
            Log.e("NewApiFlashlight", "Could not get camera", e)
        }
    }

    override fun release() {
        reset()
    }
}
