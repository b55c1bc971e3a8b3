package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.more.settings.groupcode.GroupCodeFragment

/** A complete code typed on the code entry screen asks to join with it. */
class CodeInputListener(private val fragment: GroupCodeFragment) : OtpListener {
    override fun onOtpEntered(otp: String) {
        // This event carries only the code, with no group.
        fragment.viewEvents.onNext(JoinGroupEvent(otp))
    }

    /**
     * Clearing the code sends no event.
     */
    override fun onOtpCleared() {
    }
}
