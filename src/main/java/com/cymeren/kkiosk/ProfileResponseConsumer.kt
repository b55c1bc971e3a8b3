package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import com.cymeren.kkiosk.enums.Screen

class ProfileResponseConsumer(private val viewModel: ErrorReporter) :
    Consumer<UserProfileRespose> {
    override fun accept(profileResponse: UserProfileRespose) {
        with(viewModel) {
            loading.value = false
            userRepository.savePhoneNumber(verifyCodeData.phone)
            // A null profile only clears loading and saves the phone number.
            profileResponse.profile?.run {
                // A filled profile logs out on a worker thread, handled on main; the subscription
                // goes into disposables.
                if (isFilled) {
                    addTo(
                        disposables, userRepository.logout()
                            .subscribeOn(BackgroundSchedulers.worker)
                            .observeOn(MainSchedulers.main())
                            .subscribe(
                                LogoutSuccessHandler(viewModel),
                                LogoutErrorHandler(viewModel)
                            )
                    )
                } else {
                    screenEvent.value = ResultEvent(Screen.SHORT_PROFILE)
                }
            }

        }
    }
}
