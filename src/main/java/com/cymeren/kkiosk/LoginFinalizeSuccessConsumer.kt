/*
 * Continues login after the finalize step. It builds a login request from the finalize response
 * and the entered phone, and keeps that request on the view model. It then starts the login call
 * on the IO scheduler. The profile result goes to ProfileResponseConsumer and any failure to
 * ErrorConsumer, both bound to the same view model.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.LoginFinalizeResponse
import com.cymeren.kkiosk.data.models.remote.auth.toLoginPerformRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LoginFinalizeSuccessConsumer<T>(val viewModel: VerifyCodeViewModel) : Consumer<T> {
    override fun accept(loginFinalizeResponse: T) {
        loginFinalizeResponse as LoginFinalizeResponse
        // Loading is switched on before the login call starts, and this class never switches it
        // off.
        viewModel.loading.value = true

        with(viewModel) {
            val loginPerformRequest = loginFinalizeResponse.toLoginPerformRequest(verifyCodeData.phone)
            this.loginPerformRequest = loginPerformRequest
            // Added to disposables so it is disposed with the view model; results arrive
            // on the main thread.
            disposables.add(
                authorizationRepository.performLogin(loginPerformRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProfileResponseConsumer(viewModel), ErrorConsumer<Throwable>(viewModel)))
        }
    }
}
