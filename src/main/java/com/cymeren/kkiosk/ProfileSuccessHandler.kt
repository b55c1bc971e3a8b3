/*
 * Rx consumer that turns a profile-creation result into view-model events. A result whose value is
 * not a Failure posts ProfileCreated. If the result also yields an exception, a ProfileErrors
 * event is then posted and replaces events.value.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import com.cymeren.kkiosk.screens.profile.exceptions.InvalidProfileDataException

/**
 * Handles the result of creating a profile: reports success, or posts the
 * errors to show.
 */
class ProfileSuccessHandler<T>(
    val viewModel: ProfileViewModel
) : Consumer<T> {

    override fun accept(result: T) {
        val profileResult = (result as ProfileResult)
        // The check is on value, the wrapped outcome, not on the result itself.
        if (profileResult.value !is ProfileResult.Failure)
            viewModel.apply {
                events.value = ProfileCreated
                viewModel.logger.info("Profile created!")
            }
        profileResult.exceptionOrNull()?.let { throwable ->
            viewModel.events.value = when (throwable) {
                is InvalidProfileDataException -> throwable.run {
                    ProfileErrors(
                        genderErrorResId,
                        firstNameErrorResId,
                        lastNameErrorResId,
                        birthdayErrorResId
                    )
                }
                else -> throwable.run {
                    // For any other error, the parsed server response supplies the message shown
                    // to the user.
                    val errorMessage = viewModel.errorParser.parseErrorResponse(this)
                        .localizedMessage
                    val hasErrorMessage = errorMessage.isNotEmpty()
                    // An empty parsed message falls back to the generic network error string, e.g.
                    // "" leads to network_error_generic.
                    when {
                        hasErrorMessage -> ProfileErrors(
                            createErrorMessage = errorMessage
                        )
                        else -> ProfileErrors(
                            createErrorException = getString(
                                viewModel.context,
                                R.string.network_error_generic
                            )
                        )
                    }
                }
            }
        }
    }
}
