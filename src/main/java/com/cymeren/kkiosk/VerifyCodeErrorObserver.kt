package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.auth.code.VerifyCodeFragment

/** Shows a failed resend or sign-in sync on the code screen, once per event. */
class VerifyCodeErrorObserver(private val fragment: VerifyCodeFragment) : Observer<ResultEvent<String>> {
    override fun onChanged(event: ResultEvent<String>?) {
        // Progress is hidden on every change, even for a null or already consumed event.
        fragment.setProgressVisible(false)
        // consume() yields the message only the first time, so a redelivered event shows nothing.
        event?.consume()?.let {
            VerifyCodeFragment.requireBinding(fragment).mainLayout.showMessage(it, R.color.colorAccent)
        }
    }
}
