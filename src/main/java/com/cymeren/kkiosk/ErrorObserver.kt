/*
 * An Rx Consumer that casts each item to Throwable, parses it with the view model's error parser,
 * and posts the message as a ResultEvent to phoneResult.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ErrorObserver<T>(val viewModel: RedeemOfferViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val error = viewModel.errorParser.parseErrorResponse(t as Throwable)
        viewModel.phoneResult.value = ResultEvent(error.localizedMessage)
    }

}
