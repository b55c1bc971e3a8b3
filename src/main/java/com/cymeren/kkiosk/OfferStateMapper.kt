package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.offers.details.OfferDetailsFragment
import io.reactivex.functions.Function

class OfferStateMapper(val fragment: OfferDetailsFragment) : Function<StateSignal, OfferDetailsViewState> {

    override fun apply(t: StateSignal): OfferDetailsViewState {
        // Ignores the signal and returns the fragment's current view-model state; the cast throws
        // if that state is not an OfferDetailsViewState.
        return OfferDetailsFragment.viewModelOf(fragment).state.current() as OfferDetailsViewState
    }
}
