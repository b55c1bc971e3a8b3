/*
 * Runs when an invite succeeds. It resets the phone number to the country code, runs the success
 * callback, then records the completion event. The emitted string is ignored.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.functions.Consumer

class InviteFriendObserver(
    private val viewModel: InviteFriendViewModel,
    private val onSuccess: () -> Unit
) : Consumer<String> {
    override fun accept(t: String) {
        viewModel.phoneNumber = viewModel.countryCode
        onSuccess()

        viewModel.trackEvent(AnalyticsEvent.INVITE_FRIEND_REQUEST_COMPLETED)
    }
}
