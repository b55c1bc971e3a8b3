/*
 * When an event carries unhandled message text, stops the card screen's refresh spinner and shows
 * that text in the accent colour; empty content does nothing.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.card.CardFragment

class CardErrorObserver<T>(
    val fragment: CardFragment
) : Observer<T> {
    override fun onChanged(event: T) {
        ((event as ResultEvent<*>).getContentIfNotHandled()  as String?)?.let {
            CardFragment.requireBinding(fragment).swipeRefreshLayout.isRefreshing = false
            CardFragment.requireBinding(fragment).mainLayout.showMessage(it, R.color.colorAccent)
        }
    }
}
