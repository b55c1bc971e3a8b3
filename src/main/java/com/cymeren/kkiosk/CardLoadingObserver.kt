/*
 * Stops the card screen's pull-to-refresh spinner on each emitted value and binds that value, cast
 * to CardViewModel, into the fragment's layout binding.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.card.CardFragment

class CardLoadingObserver<T>(private val fragment: CardFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val viewModel = t as CardViewModel
        CardFragment.requireBinding(fragment).swipeRefreshLayout.let { layout ->
            layout.isRefreshing = false
            CardFragment.requireBinding(fragment).viewModel = viewModel
        }

    }
}
