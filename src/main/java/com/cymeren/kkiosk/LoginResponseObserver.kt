/*
 * For each login-init response, clears the loading flag, then replaces verifyCodeData with a copy
 * built from the response.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.LoginInitResponse
import io.reactivex.functions.Consumer

class LoginResponseObserver(val viewModel: VerifyCodeViewModel) : Consumer<LoginInitResponse> {
    override fun accept(response: LoginInitResponse) = with(viewModel) {
        loading.value = false
        verifyCodeData = verifyCodeData.copy(response)
    }
}
