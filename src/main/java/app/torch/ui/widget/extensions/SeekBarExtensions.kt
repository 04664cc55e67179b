/*
 * Wraps a lambda in ProgressListener and installs it as the bar's single change listener.
 */
package app.torch.ui.widget.extensions

import android.widget.SeekBar
import app.slider.ProgressListener

fun SeekBar.progressChanged(callback: (SeekBar?, Int, Boolean) -> Unit) =
    setOnSeekBarChangeListener(ProgressListener(callback))
