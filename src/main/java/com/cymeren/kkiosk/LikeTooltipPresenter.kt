/*
 * Sets up the shared tooltip view for the like hint and shows it beside the anchor; hide only
 * delegates to the view.
 */
package com.cymeren.kkiosk

import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.cymeren.kkiosk.ui.view.TooltipView

/**
 * Shows the like tooltip next to [anchorView].
 */
class LikeTooltipPresenter(
    val viewLifecycleOwner: LifecycleOwner,
    val tooltipView: TooltipView,
    val anchorView: View
) : TooltipPresenter {

    override fun show() {
        with(tooltipView) {
            // All properties are set before showNearAnchor is called, so the tooltip is shown with
            // them.
            lifecycleOwner = this@LikeTooltipPresenter.viewLifecycleOwner
            tooltipGravity = Gravity.END
            topPadding = 5
            // The text is the like hint string passed through highlight with its highlight
            // substring.
            text = context.getString(R.string.offers__tooltip_like)
                .highlight(context.getString(R.string.offers__tooltip_like__highlight))
            showNearAnchor(anchorView)
        }
    }

    override fun hide() {
        tooltipView.hide()
    }
}
