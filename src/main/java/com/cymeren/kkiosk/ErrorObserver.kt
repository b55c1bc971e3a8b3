package com.cymeren.kkiosk

class ErrorObserver<T>(val viewModel: RedeemOfferViewModel) : z84<T> {
    override fun d(t: T) {
        // Values must be Throwable, or the cast throws.
        val error = viewModel.errorParser.parseErrorResponse(t as Throwable)
        viewModel.phoneResult.j(ResultEvent(error.localizedMessage))
    }

}
