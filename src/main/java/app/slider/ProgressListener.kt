/*
 * Adapts SeekBar change events to a lambda: only progress changes are forwarded, while touch start
 * and stop are ignored.
 */
package app.slider

import android.widget.SeekBar

class ProgressListener(
    private val callback: (SeekBar?, Int, Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        callback(seekBar, progress, fromUser)
    }
}
