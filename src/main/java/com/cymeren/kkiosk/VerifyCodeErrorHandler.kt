/*
 * Shows verification errors on the code-entry screen. Each change hides the progress indicator
 * and, if the event still holds an unconsumed error, displays it as a message.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.network.error.BaseErrorParser
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment

class VerifyCodeErrorHandler<T>(private val fragment: VerifyCodeFragment) : Observer<T> {

    override fun onChanged(data: T) {
        // Only ResultEvent is checked at runtime, not its type argument; any other value throws
        // ClassCastException here.
        data as ResultEvent<BaseErrorParser.ErrorResponse>
        fragment.setProgressVisible(false)
        data.consume()?.let {
            // Errors for which isGygiaError is true get the fixed wrong-code text on yellow; all
            // others show their own localized message.
            if (it.isGygiaError()) {
                VerifyCodeFragment.requireBinding(fragment).mainLayout.showMessage(
                    stringMessage = fragment.getString(R.string.verification_wrong_code),
                    bgColor = R.color.yellow
                )
            } else {
                VerifyCodeFragment.requireBinding(fragment).mainLayout.showMessage(
                    stringMessage = it.localizedMessage,
                    bgColor = R.color.colorAccent
                )
            }
        }
    }
}
