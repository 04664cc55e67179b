/*
 * Holds a camera only while the torch is on. Setting isOn opens and previews a camera if none is
 * held, applies the flash mode, and releases the camera again when switched off; initialize and
 * reset do nothing.
 */
package app.flashlight.torch

import android.content.Context
import android.hardware.Camera
import kotlin.properties.Delegates

@Suppress("DEPRECATION")
internal class PreviewTorchController : TorchController {
    private var camera: Camera? = null
    override var isOn: Boolean by Delegates.observable(false) { _, _, newIsOn ->
        with(camera ?: Camera.open().also {
            it.startPreview()
            camera = it
        }) {
            parameters = parameters.apply {
                flashMode = if (newIsOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            }
            // The camera is freed right after FLASH_MODE_OFF is written, so the next true
            // assignment opens a fresh one.
            if (!newIsOn) {
                camera?.run {
                    stopPreview()
                    release()
                }
                camera = null
            }
        }
    }

    override fun reset() {
        // do nothing
    }

    override fun initialize(context: Context) {
        // do nothing
    }

    override fun release() {
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
    }
}
