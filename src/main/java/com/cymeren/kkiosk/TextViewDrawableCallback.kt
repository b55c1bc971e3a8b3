/*
 * Redraws the text view whenever a drawable asks to be invalidated; scheduling requests are
 * ignored, so scheduled frame callbacks never run.
 */
package com.cymeren.kkiosk

import android.graphics.drawable.Drawable
import android.widget.TextView

class TextViewDrawableCallback(val view: TextView) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        view.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // do nothing
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // do nothing
    }
}
