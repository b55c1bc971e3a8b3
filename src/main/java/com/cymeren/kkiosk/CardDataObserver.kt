/*
 * Each new Offers value replaces the card list's adapter items and redraws the whole list. The
 * fragment's view model is then handed to its binding again.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.local.Offers
import com.cymeren.kkiosk.screens.card.CardFragment

/** Puts the member's activated offers into the card's list. */
class CardDataObserver(private val fragment: CardFragment) : Observer<Offers> {
    override fun onChanged(offers: Offers) {
        fragment.contentSectionAdapter.items = offers.content
        // Needed because the item list is replaced wholesale, and the adapter gets no finer change
        // notice.
        fragment.contentSectionAdapter.notifyDataSetChanged()
        CardFragment.requireBinding(fragment).viewModel = fragment.viewModel
    }
}
