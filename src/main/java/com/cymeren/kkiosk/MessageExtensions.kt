package com.cymeren.kkiosk

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Shows [stringMessage] in a snackbar over this layout, on the background colour [bgColor]. */
fun View.showMessage(stringMessage: String, @ColorRes bgColor: Int = R.color.colorAccent) {
    Snackbar.make(this, stringMessage, Snackbar.LENGTH_LONG).apply {
        view.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.setTextColor(Color.BLACK)
    }.show()
}

/** Shows the string [stringRes] as [showMessage] does. */
fun View.showMessage(@StringRes stringRes: Int, @ColorRes bgColor: Int = R.color.colorAccent) =
    showMessage(context.getString(stringRes), bgColor)
