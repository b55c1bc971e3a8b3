package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.BaseErrorParser
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment

/**
 * Whatever the declared T, each event is cast to ResultEvent of ErrorResponse, so any other type
 * throws ClassCastException.
 */
class VerifyCodeErrorHandler<T>(private val fragment: VerifyCodeFragment) : Event.Observer<T> {

    override fun onChange(data: T) {
        data as ResultEvent<BaseErrorParser.ErrorResponse>
        // The progress indicator is hidden even when the event carries no error.
        fragment.setProgressVisible(false)
        data.getError()?.let {
            // Gygia errors show the fixed wrong-code text on yellow. All other errors show their
            // own localized message.
            if (it.isGygiaError()) {
                fragment.binding.mainLayout.showMessage(
                    stringMessage = fragment.getString(R.string.verification_wrong_code),
                    bgColor = R.color.yellow
                )
            } else {
                fragment.binding.mainLayout.showMessage(
                    stringMessage = it.getLocalizedMessage(),
                    bgColor = R.color.colorAccent
                )
            }
        }
    }
}
