/*
 * Handles a failed store load. It clears the loading flag, parses the error and posts the error's
 * localized message as a one-shot event.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import com.cymeren.kkiosk.network.error.BaseErrorParser

class StoreErrorConsumer(
    private val viewModel: StoreViewModel
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Cleared first, so the loading state ends even for errors that show no message.
        viewModel.isLoading.set(false)
        val response: BaseErrorParser.ErrorResponse = viewModel.errorParser.parseErrorResponse(t)
        // A deleted-user error is handled elsewhere and gets no message here.
        if (!response.isLbUserDeletedError()) {
            viewModel.errorMessage.setValue(ResultEvent(response.localizedMessage))
        }
    }
}
