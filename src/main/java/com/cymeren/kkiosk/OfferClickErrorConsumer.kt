/*
 * Rx consumer that logs errors from an offer click; each value must be a Throwable.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class OfferClickErrorConsumer<T>(
    val viewModel: OffersViewModel
) : Consumer<T> {

    override fun accept(error: T) {
        viewModel.logger.error("Error encountered while trying offer click", error as Throwable)
    }
}
