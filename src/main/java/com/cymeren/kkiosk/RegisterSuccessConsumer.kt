package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import io.reactivex.functions.Consumer

/** The number is registered now: asks for its login code again, which now sends the SMS. */
class RegisterSuccessConsumer(private val viewModel: LoginViewModel) : Consumer<UserProfileRespose> {
    override fun accept(response: UserProfileRespose) {
        // The returned profile is not read; only the success triggers the new code request.
        viewModel.requestLoginCode()
    }
}
