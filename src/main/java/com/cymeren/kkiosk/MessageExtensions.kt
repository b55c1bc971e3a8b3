package com.cymeren.kkiosk

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [stringMessage], when there is one, in a snackbar over this layout, on the background colour
 * [bgColor], for [duration] (a Snackbar length); [maxLines], when given, limits the text's lines.
 */
fun View.showMessage(
    stringMessage: String?,
    @ColorRes bgColor: Int = R.color.colorAccent,
    duration: Int = Snackbar.LENGTH_LONG,
    maxLines: Int? = null
) {
    // Null or empty text shows nothing rather than a blank snackbar.
    if (stringMessage.isNullOrEmpty()) return
    Snackbar.make(this, stringMessage, duration).apply {
        view.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        // Looked up by the material library's id. If the layout lacks that view, the colour and
        // the line limit are skipped.
        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
            setTextColor(Color.BLACK)
            // Left unset when null, so the snackbar keeps its own line limit.
            if (maxLines != null) this.maxLines = maxLines
        }
    }.show()
}

/** Shows the string [stringRes] as [showMessage] does. */
fun View.showMessage(@StringRes stringRes: Int, @ColorRes bgColor: Int = R.color.colorAccent) =
    showMessage(context.getString(stringRes), bgColor)
