package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import com.cymeren.kkiosk.screens.auth.authorization.AuthorizationFragment

class VerifyCodeObserver(private val authorizationFragment: AuthorizationFragment) :
    Observer<ResultEvent<VerifyCodeData?>> {
    override fun onChanged(verifyCodeData: ResultEvent<VerifyCodeData?>) {
        // The spinner is hidden for every event, including ones with no data, so failures also
        // stop the progress indicator.
        authorizationFragment.setProgressVisible(false)

        verifyCodeData.data?.let { verifyCodeResponse ->
            FragmentNavigation.navController(authorizationFragment)
                .navigate(
                    VerifyCodeDirections(
                        verifyCodeResponse
                    )
                )
            // The keyboard is hidden only after a successful navigation.
            authorizationFragment.binding.phoneEdt.hideKeyboard()
        }
    }
}
