package com.cymeren.kkiosk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.cymeren.kkiosk.ui.view.TooltipView

/**
 * Places the tooltip below its anchor (at the anchor's end for [Gravity.END]), makes it visible
 * but transparent, then runs [onShow], which fades it in.
 */
class ShowTooltipRunnable(
    private val tooltip: TooltipView,
    private val anchor: View,
    private val onShow: () -> Unit
) : Runnable {
    /**
     * Alpha goes to 0 before the view becomes visible, so it never shows at full opacity in the
     * wrong place.
     */
    override fun run() {
        tooltip.alpha = 0f
        tooltip.visibility = View.VISIBLE
        // Not laid out yet, so its width is measured here before it is placed.
        tooltip.measure(View.MeasureSpec.makeMeasureSpec((tooltip.parent as View).width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        val left = tooltip.computeLeft(anchor)
        // With END, the right edges line up: left 100, anchor width 80 and tooltip width 120 give
        // x = 60.
        tooltip.x = if (tooltip.tooltipGravity == Gravity.END) (left + anchor.width - tooltip.measuredWidth).toFloat() else left.toFloat()
        // A margin rather than a translation, so a parent that wraps its content grows to show it all.
        tooltip.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = tooltip.computeTop(anchor) + anchor.height + tooltip.topPadding }
        // This runs last, so the fade starts only once the position and margin are set.
        onShow()
    }
}

/** Keeps the tooltip shown once its fade-in ends. */
class ShowOnAnimationEndListener(private val tooltip: TooltipView) : AnimatorListenerAdapter() {
    /**
     * This also runs when the fade is cancelled, so the tooltip never stays partly transparent.
     */
    override fun onAnimationEnd(animation: Animator) {
        tooltip.alpha = 1f
        tooltip.visibility = View.VISIBLE
    }
}
