/*
 * Passes each item RxJava delivers to the offer view model's error handler, cast to Throwable,
 * with a fixed activation message.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ActivationErrorConsumer<T>(private val viewModel: OfferViewModel) : Consumer<T> {
    override fun accept(error: T) = viewModel.handleError(error as Throwable, "Error encountered while trying to activate offer!")
}
