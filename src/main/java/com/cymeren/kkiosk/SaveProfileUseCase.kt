/*
 * Validates a profile edit, builds the updated profile and saves it only when something changed.
 * Completable.defer runs validation and the copy at subscription time, so a validation error
 * reaches the subscriber as onError instead of being thrown to the caller. The save runs on the io
 * scheduler, and the analytics event is tracked only after it completes.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.screens.profile.exceptions.InvalidProfileDataException
import io.reactivex.Completable
import java.util.Calendar

class SaveProfileUseCase(
    private val userRepository: UserRepository2,
    private val analyticsUtils: AnalyticsUtils,
    private val resourceProvider: ResourceProvider,
    private val schedulers: Schedulers
) {
    fun saveProfile(saveProfileEvent: SaveProfileEvent, profile: Profile, userId: String, analyticsEvent: AnalyticsEvent): Completable {
        return Completable.defer {
            var error = saveProfileEvent.checkForErrors(resourceProvider)
            if (error.hasErrors()) {
                throw error
            } else {
                // Calendar.getInstance uses the default time zone, which decides how birthDate
                // millis split into year, month and day.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = saveProfileEvent.birthDate
                // Calendar.MONTH is zero-based, hence the +1: a March date gives 2 and is stored
                // as 3. Gender maps MALE to m and FEMALE to f, and a null gender fails at the !!
                // operator.
                var updatedProfile = profile.copy(
                    firstName = saveProfileEvent.firstName,
                    lastName = saveProfileEvent.lastName,
                    birthYear = calendar.get(Calendar.YEAR),
                    birthMonth = calendar.get(Calendar.MONTH) + 1,
                    birthDay = calendar.get(Calendar.DAY_OF_MONTH),
                    gender = when (saveProfileEvent.gender!!) {
                        Gender.MALE -> "m"
                        Gender.FEMALE -> "f"
                    }
                )
                // Relies on Profile equality; an unchanged profile completes at once, with no
                // repository call and no analytics event.
                if(profile == updatedProfile){
                    Completable.complete()
                }else{
                    userRepository.saveProfile(updatedProfile, userId)
                        .subscribeOn(schedulers.io)
                        .doOnComplete {
                            analyticsUtils.trackEvent(analyticsEvent)
                        }
                }

            }
        }
    }
}
