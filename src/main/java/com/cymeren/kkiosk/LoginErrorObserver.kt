package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

/** A resend request failed: its message is shown on the code screen. */
class LoginErrorObserver(private val viewModel: VerifyCodeViewModel) : Consumer<Throwable> {
    /**
     * Every resend failure goes to the same handler that verify errors use.
     */
    override fun accept(error: Throwable) = viewModel.onVerifyError(error)
}
