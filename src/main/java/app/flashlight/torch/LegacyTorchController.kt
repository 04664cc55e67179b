/*
 * Holds one opened Camera with its preview running from initialize until reset or release, and
 * rewrites its flash mode whenever isOn is assigned.
 */
package app.flashlight.torch

import android.content.Context
import android.hardware.Camera
import kotlin.properties.Delegates

@Suppress("DEPRECATION")
internal class LegacyTorchController : TorchController {
    private var camera: Camera? = null
    /**
     * Without an opened camera, the value is stored but nothing else happens.
     */
    override var isOn: Boolean by Delegates.observable(false) { _, _, newIsOn ->
        with(camera ?: return@observable) {
            parameters = parameters.apply {
                flashMode = if (newIsOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }

    override fun reset() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }

    override fun initialize(context: Context) {
        // This guard keeps a repeated initialize from opening a second camera.
        if (camera == null)
            camera = Camera.open().also { it.startPreview() }
    }

    override fun release() {
        reset()
    }
}
