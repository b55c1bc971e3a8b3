package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

/**
 * The phone screen's two error streams: a failed registration ([REQUEST_ERROR]) shows the
 * register-failed dialog; a failed code request ([PHONE_ERROR]) shows its message under the phone
 * field. Each event is shown once.
 */
class AuthorizationErrorObserver(
    private val kind: Int,
    private val fragment: AuthorizationFragment
) : Observer<ResultEvent<String>> {

    override fun onChanged(event: ResultEvent<String>?) {
        // consume yields null for an event already handled, so a redelivered event changes
        // nothing, not even the progress.
        val message = event?.consume() ?: return
        fragment.setProgressVisible(false)
        // Any kind other than REQUEST_ERROR, not only PHONE_ERROR, sets the phone field's error.
        when (kind) {
            REQUEST_ERROR -> AuthorizationFragment.showRegisterError(fragment, message)
            else -> AuthorizationFragment.getBinding(fragment).phoneInputLayout.error = message
        }
    }

    companion object {
        const val REQUEST_ERROR = 0
        const val PHONE_ERROR = 1
    }
}
