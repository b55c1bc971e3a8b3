package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

/** The registration failed: ends loading and hands the message on as a request error. */
class RegisterErrorConsumer(private val viewModel: LoginViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Loading is cleared first, so observers see the error after the indicator has stopped.
        viewModel.loading.value = false
        viewModel.requestError.value = ResultEvent(viewModel.parseError(error))
    }
}
