/*
 * Parses the error through the view model's parser. Unless it is a deleted-user error, it passes
 * the localized message to the callback and tracks an invite-friend failure event.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.functions.Consumer

class InviteFriendErrorConsumer<T>(val viewModel: InviteFriendViewModel, val onError: (String) -> Unit) : Consumer<T> {
    override fun accept(throwable: T) {
        throwable as Throwable
        val errorResponse = viewModel.errorParser.parseErrorResponse(throwable)
        if (!errorResponse.isLbUserDeletedError()) {
            onError(errorResponse.localizedMessage)
            viewModel.trackEvent(AnalyticsEvent.INVITE_FRIEND_REQUEST_FAILED)
        }
    }
}
