/*
 * Loads the user's profile, maps it to screen state and saves edits, reporting each outcome
 * through LiveData and single events. Both loadProfile and saveProfile read the shared userProfile
 * stream, so while a subscription is active a second reader gets the cached profile instead of
 * starting another fetch. Each operation sets loading to true, clears it in doFinally on success,
 * error or disposal, and keeps its subscription in disposables.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import com.cymeren.kkiosk.screens.profile.exceptions.InvalidProfileDataException

class ProfileViewModel2(
    userRepository: UserRepository2,
    private val updateProfile: SaveProfileUseCase,
    private val gygiaErrorParser: GygiaErrorParser,
    val analyticsUtils: AnalyticsUtils,
    private val schedulers: Schedulers
) : BaseViewModel() {

    /**
     * replay(1) with refCount keeps the last profile for later subscribers only while at least one
     * subscription is active; once all dispose, the next subscriber triggers a fresh fetch.
     */
    val userProfile = userRepository.fetchUserProfile().toObservable()
        .subscribeOn(schedulers.io)
        .share()
        .replay(1)
        .refCount()

    val refreshEvents = MutableLiveData<HideRefreshingEvent>()
    val profile = MutableLiveData<ProfileState>()
    val saved = SingleLiveEvent<Unit>()
    val validationErrors = SingleLiveEvent<InvalidProfileDataException>()
    val errorMessage = SingleLiveEvent<String>()

    fun loadProfile() {
        loading.value = true
        disposables.add(
            userProfile.map(UserProfileMapper(this))
                .observeOn(schedulers.ui)
                .doFinally { loading.value = false }
                .subscribe(ProfileViewedConsumer<ProfileState>(this), { showError(it) })
        )
    }

    /** Validates the edits and sends them with the member's current profile and uid. */
    fun saveProfile(event: SaveProfileEvent) {
        loading.value = true
        disposables.add(
            userProfile.firstOrError()
                .flatMapCompletable {
                    // A null profile makes requireNotNull throw IllegalArgumentException, which Rx
                    // routes to the error branch and showError; a null uid is sent as an empty
                    // string.
                    updateProfile.saveProfile(event, requireNotNull(it.profile), it.uid.orEmpty(), AnalyticsEvent.PROFILE_SAVED)
                }
                .observeOn(schedulers.ui)
                .doFinally { loading.value = false }
                .subscribe({ saved.call(Unit) }, { error ->
                    if (error is InvalidProfileDataException) validationErrors.call(error) else showError(error)
                })
        )
    }

    private fun showError(error: Throwable) {
        errorMessage.call(gygiaErrorParser.parseErrorResponse(error).localizedMessage)
    }
}
