/*
 * An image button that switches between ON and OFF on each click and shows each state's tinted
 * icon. The click wrapper toggles the state before calling any listener, so the listener reads the
 * new state.
 */
package pl.lordetra.android.torch.strobe.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.properties.Delegates
import pl.lordetra.android.torch.R

class PowerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class State(val colorRes: Int, val iconRes: Int) {
        ON(R.color.light_on, R.drawable.power_on_80) {
            // ON passes the caller's flag through, while OFF always gives false, so power is
            // granted only in ON.
            override fun resolvePower(power: Boolean) = power
            override fun toggled() = OFF

        },
        OFF(R.color.light_off, R.drawable.power_off_80) {
            override fun resolvePower(power: Boolean) = false
            override fun toggled() = ON
        };

        abstract fun resolvePower(power: Boolean): Boolean
        abstract fun toggled(): State
    }

    var state by Delegates.observable(State.OFF) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            applyState(newValue)
        }
    }


    private fun applyState(newState: State) {
        context?.let {
            colorFilter = PorterDuffColorFilter(
                it.resources.getColor(newState.colorRes),
                PorterDuff.Mode.MULTIPLY
            )
            setImageResource(newState.iconRes)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyState(state)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        // Every listener is wrapped, and this button, not the clicked view, is passed on.
        super.setOnClickListener { view: View ->
            state = state.toggled()
            onClickListener?.onClick(this)
        }
    }

    init {
        // Clicks toggle the state even when no listener is ever set.
        setOnClickListener(null)
    }
}
