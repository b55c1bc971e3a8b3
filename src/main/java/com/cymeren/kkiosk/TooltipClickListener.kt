/*
 * Hides the given tooltip whenever the view carrying this listener is clicked.
 */
package com.cymeren.kkiosk

import android.view.View
import com.cymeren.kkiosk.ui.view.TooltipView

internal class TooltipClickListener(private val tooltip: TooltipView) : View.OnClickListener {
    override fun onClick(v: View?) {
        tooltip.hide();
    }
}
