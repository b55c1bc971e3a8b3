package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.offers.details.OfferDetailsFragment

class OfferStateMapper(val fragment: OfferDetailsFragment) : MapFunction<StateSignal, OfferDetailsState> {

    @Override
    override fun apply(t: StateSignal): OfferDetailsState {
        // Ignores the signal and returns the fragment's current view-model state; the cast throws
        // if that state is not an OfferDetailsState.
        return OfferDetailsFragment.viewModelOf(fragment).state.current() as OfferDetailsState
    }
}
