/*
 * Lazily creates one shared controller for each kind. From Android M both are separate camera2
 * controllers; older versions fall back to controllers built on android.hardware.Camera.
 */
package app.flashlight.torch

import android.os.Build

object Flashlights {
    val previewTorchController by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Camera2TorchController()
        } else {
            PreviewTorchController()
        }
    }

    val legacyTorchController by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Camera2TorchController()
        } else {
            LegacyTorchController()
        }
    }
}
