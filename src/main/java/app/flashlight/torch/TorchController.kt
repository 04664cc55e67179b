/*
 * Common contract for torch backends: initialize, toggle isOn, then reset or release.
 */
package app.flashlight.torch

import android.content.Context

interface TorchController {
    fun initialize(context: Context)
    fun release()
    fun reset()
    var isOn: Boolean
}
