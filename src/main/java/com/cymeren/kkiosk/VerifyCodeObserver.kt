/*
 * Handles verify-code results by hiding the progress bar and then, when the event yields data,
 * navigating with RegistrationToVerifyCodeAction carrying that data and hiding the phone field's
 * keyboard.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

class VerifyCodeObserver(private val authorizationFragment: AuthorizationFragment) :
    Observer<ResultEvent<VerifyCodeData>> {
    override fun onChanged(verifyCodeData: ResultEvent<VerifyCodeData>) {
        authorizationFragment.setProgressVisible(false)

        // A null from consume() skips navigation and keyboard hiding, while the progress bar above
        // is hidden on every emission.
        verifyCodeData.consume()?.let { verifyCodeResponse ->
            NavHostFragment.findNavController(authorizationFragment)
                .navigate(
                    RegistrationToVerifyCodeAction(
                        verifyCodeResponse
                    )
                )
            AuthorizationFragment.getBinding(authorizationFragment).phoneEdt.hideKeyboard()
        }
    }
}
