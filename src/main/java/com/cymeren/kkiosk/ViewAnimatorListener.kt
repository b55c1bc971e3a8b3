/*
 * Forwards an animator's start, end and cancel for one TextView to ViewAnimationState, and clears
 * that view's entry whenever the animation stops either way; repeats do nothing.
 */
package com.cymeren.kkiosk

import android.animation.Animator
import android.widget.TextView

class ViewAnimatorListener(val textView: TextView, colors: ColorTransition) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        ViewAnimationState.markEnded(textView, animation)
        ViewAnimationState.clear(textView)
    }

    override fun onAnimationStart(animation: Animator) {
        ViewAnimationState.markStarted(textView, animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    /**
     * Clears before marking ended, the reverse of the order used in onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        ViewAnimationState.clear(textView)
        ViewAnimationState.markEnded(textView, animation)
    }

}
