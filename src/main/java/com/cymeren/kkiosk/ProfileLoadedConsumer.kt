/*
 * When a profile arrives, ignores it and starts login with the presenter's stored request and a
 * LoginCallback for that presenter.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import io.reactivex.functions.Consumer

class ProfileLoadedConsumer(private val presenter: ActivationPresenterImpl) : Consumer<UserProfileRespose> {

    override fun accept(t: UserProfileRespose) {
        with(presenter) {
            loginUseCase.login(loginPerformRequest, LoginCallback(presenter))
        }
    }
}
