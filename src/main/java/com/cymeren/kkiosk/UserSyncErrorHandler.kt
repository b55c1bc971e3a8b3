package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

/** The sign-in sync failed: its message is shown on the code screen. */
class UserSyncErrorHandler(private val viewModel: VerifyCodeViewModel) : Consumer<Throwable> {
    /**
     * This takes the same path as a failed resend: loading ends and the parsed message is shown.
     */
    override fun accept(error: Throwable) = viewModel.onVerifyError(error)
}
