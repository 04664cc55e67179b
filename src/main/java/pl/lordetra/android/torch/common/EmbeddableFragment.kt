/*
 * Base fragment that gives hosted screens a hook run after each resume, a hook for claiming back
 * presses, and animated ConstraintLayout edits.
 */
package pl.lordetra.android.torch.common

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

abstract class EmbeddableFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        // onReady runs only after super.onResume() returns; the default does nothing.
        onReady()
    }

    open fun onReady() {
    }

    /**
     * MainActivity hands the back press here first; true consumes it.
     */
    open fun onBackPressed(): Boolean = false

    /**
     * Not read by animateConstraints, which always animates.
     */
    open val isTransitionEnabled = false
    /**
     * Clones the layout's current constraints and lets the caller edit the copy. It then begins a
     * 300 ms delayed transition before applyTo, so the change animates. A null layout does
     * nothing.
     */
    fun animateConstraints(layout: ConstraintLayout?, target: ConstraintSet.() -> Unit) {
        layout ?: return
        val cs = ConstraintSet().apply { clone(layout) }
        cs.target()

        AutoTransition().apply {
            setDuration(300)
            setInterpolator(AccelerateDecelerateInterpolator())
            setOrdering(TransitionSet.ORDERING_TOGETHER)
        }.let { TransitionManager.beginDelayedTransition(layout, it) }
        cs.applyTo(layout)
    }
}
