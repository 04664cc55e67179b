/*
 * Previews the power button light as an endlessly repeating on/off blink. The animation's
 * transformation step writes the on/off state, and that state's delegate swaps the image and color
 * filter only when the value actually flips. The blink period follows the stored Morse interval:
 * it is read when the view is attached and again whenever updatePreviewAnimation is called.
 */
package pl.lordetra.android.torch.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.appcompat.widget.AppCompatImageView
import app.flashlight.powerbutton.powerButtonLightColorFilter
import app.morse.ui.chart.morseCodeInterval
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import pl.lordetra.android.torch.R

class LightPreview @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Starts as on, but the delegate does not fire for the initial value, so no image or filter is
     * applied until the first flip.
     */
    private var isOn by StateObserver(true, this)
    private val animation = BlinkAnimation(this).apply {
        // The 150 ms duration only holds until attachment, which replaces it with one derived from
        // the stored interval.
        duration = 150; repeatMode = Animation.RESTART; repeatCount = Animation.INFINITE
    }

    fun updatePreviewAnimation() {
        // One cycle is two intervals, one off and one on: an interval of 100 ms gives a 200 ms
        // cycle.
        context?.let { animation.duration = (it.morseCodeInterval * 2).toLong() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context?.let {
            val period = it.morseCodeInterval
            animation.duration = (period * 2).toLong()
        }
        // The animation is attached to this view before it is started.
        setAnimation(animation)
        animation.start()
    }

    private class StateObserver(initial: Boolean, private val view: LightPreview) : ObservableProperty<Boolean>(initial) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            // applyTransformation runs on every frame, so this check limits image and filter
            // updates to the moments the state changes.
            if (newValue != oldValue) view.updateAppearance()
        }
    }

    private fun updateAppearance() {
        context?.let {
            setColorFilter(it.powerButtonLightColorFilter(isOn))
            setImageResource(if (isOn) R.drawable.power_on_80 else R.drawable.power_off_80)
        }
    }

    private class BlinkAnimation(private val view: LightPreview) : Animation() {
        // The light is on during the second half of each cycle
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // For example, an interpolatedTime of 0.3 sets the light off, and 0.7 sets it on.
            view.isOn = interpolatedTime > 0.5f
        }

        /**
         * Only the drawable changes, never the view's size or position.
         */
        override fun willChangeBounds() = false
    }
}
