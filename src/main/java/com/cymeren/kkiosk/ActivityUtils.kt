/*
 * Keeps per-TextView state for progress buttons in weak-keyed maps, so an entry drops out once its
 * view is garbage collected. The two attach-state listeners react when a view leaves or joins a
 * window: one clears button state through clearButtonState, the other stops or restarts the view's
 * animatable drawable. releaseDrawable stops that drawable and detaches its callback before
 * removing the entry.
 */
package com.cymeren.kkiosk

import android.animation.Animator
import android.graphics.drawable.Animatable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.github.razir.progressbutton.TextChangeAnimatorParams
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object ActivityUtils {
    val buttonStates = WeakHashMap<TextView, TextChangeAnimatorParams>()
    val animators = WeakHashMap<TextView, MutableList<Animator>>()
    val drawables: WeakHashMap<TextView, DrawableHolder> = WeakHashMap()
    val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            if (buttonStates.containsKey(v)) {
                // The cast holds because buttonStates only takes TextView keys.
                clearButtonState(v as TextView)
            }
        }
    }

    fun bindLifecycle(owner: LifecycleOwner, view: TextView) {
        // The observer holds the view weakly, so the lifecycle never keeps it alive.
        owner.lifecycle.addObserver(ProgressButtonHolder(WeakReference(view)))
    }

    fun releaseDrawable(view: TextView) {
        if (drawables.containsKey(view)) {
            drawables[view]?.drawable?.let {
                (it as? Animatable)?.stop()
                // Clearing the callback stops the drawable from invalidating a view it no longer
                // belongs to.
                it.callback = null
            }
            drawables.remove(view)
        }
    }
    
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            if (drawables.containsKey(v)) {
                (drawables[v]?.drawable as? Animatable)?.stop()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            if (drawables.containsKey(v)) {
                (drawables[v]?.drawable as? Animatable)?.start()
            }
        }
    }

}
