package com.cymeren.kkiosk

import android.widget.TextView

/** Shows the plural string [pluralsId] for [quantity], with the quantity as its argument. */
fun TextView.setPluralText(pluralsId: Int, quantity: Int) {
    // The quantity is passed twice: once to pick the plural form, and once as the format argument.
    text = resources.getQuantityString(pluralsId, quantity, quantity)
}
