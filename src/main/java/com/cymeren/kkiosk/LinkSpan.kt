package com.cymeren.kkiosk

import android.view.View
import android.text.style.ClickableSpan

/** A clickable piece of text that hands its [link] text to [onClick]. */
class LinkSpan(private val onClick: (String) -> Unit, private val link: String) : ClickableSpan() {
    /**
     * The tapped view is ignored; only the stored link text is passed on.
     */
    override fun onClick(widget: View) = onClick.invoke(link)
}
