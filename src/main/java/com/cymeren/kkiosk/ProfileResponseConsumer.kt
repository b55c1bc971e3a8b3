package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.enums.Screen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfileResponseConsumer(private val viewModel: VerifyCodeViewModel) :
    Consumer<UserProfileRespose> {
    override fun accept(profileResponse: UserProfileRespose) {
        with(viewModel) {
            loading.value = false
            userRepository.savePhoneNumber(verifyCodeData.phone)
            // The session token is the access token of the profile API (GetUserInfo, UpdateUser).
            profileResponse.sessionInfo?.sessionToken?.let {
                authorizationRepository.saveToken(Token(accessToken = it))
            }
            // A null profile only clears loading and saves the phone number.
            profileResponse.profile?.run {
                // A filled profile syncs the user on a worker thread, handled on main; the subscription
                // goes into disposables.
                if (isFilled()) {
                    ViewUtils.addDisposable(
                        disposables, userRepository.syncUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                UserSyncSuccessHandler(viewModel),
                                UserSyncErrorHandler(viewModel)
                            )
                    )
                } else {
                    screenEvent.value = ResultEvent(Screen.SHORT_PROFILE)
                }
            }

        }
    }
}
