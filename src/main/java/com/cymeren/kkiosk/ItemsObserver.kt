/*
 * Sets the view model's events value to OffersLoaded holding each list of offers it receives.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ItemsObserver<T>(private val viewModel: MapOwner) : Consumer<List<OfferForList>> {
    override fun accept(it: List<OfferForList>) {
        viewModel.events.value = OffersLoaded(it)
    }
}
