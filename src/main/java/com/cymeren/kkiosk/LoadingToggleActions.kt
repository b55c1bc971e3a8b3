package com.cymeren.kkiosk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.cymeren.kkiosk.ui.view.LoadingToggleButton

/** Shows the active label when the button turns active. */
class ActivateAction(private val toggle: LoadingToggleButton) : () -> Unit {
    override fun invoke() {
        // altLabel is read at call time, so a label changed after construction is still shown.
        toggle.button.text = toggle.altLabel
    }
}

/** Shows the plain label when the button turns inactive. */
class DeactivateAction(private val toggle: LoadingToggleButton) : () -> Unit {
    override fun invoke() {
        toggle.button.text = toggle.label
    }
}

/** Once the label has faded out, only the spinner shows. */
class LoadingStartAction(private val toggle: LoadingToggleButton) : () -> Unit {
    override fun invoke() {
        toggle.progressBar.visibility = View.VISIBLE
    }
}

/** Sets the label colour while it fades. */
class ButtonColorUpdater(private val toggle: LoadingToggleButton, from: Int, to: Int) : (Int) -> Unit {
    override fun invoke(color: Int) {
        toggle.button.setTextColor(color)
    }
}

/** Passes each animated colour to [onUpdate]. */
class ArgbUpdateListener(private val duration: Long, private val onUpdate: (Int) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds only for animators that produce Int values, such as ofArgb. Any other
        // value type throws ClassCastException.
        onUpdate(animation.animatedValue as Int)
    }
}

/** Runs [onStart] and [onEnd] at an animation's start and end. */
class AnimatorEndListener(private val onStart: () -> Unit, private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    /**
     * onEnd also runs for a cancelled animation, because Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationStart(animation: Animator) = onStart()
    override fun onAnimationEnd(animation: Animator) = onEnd()
}
