package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.remote.auth.LoginPerformRequest
import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import com.cymeren.kkiosk.enums.Screen
import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.network.error.BaseErrorParser
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The SMS code screen: the code goes to loginFinalize and then loginPerform (VerifyCodeListener,
 * LoginFinalizeSuccessConsumer); the profile that comes back decides between the user sync and
 * the short profile (ProfileResponseConsumer); "resend" asks loginInit again
 * (ResendCodeClickListener). The screen follows [errorEvents], [verifyErrorEvents] and
 * [screenEvent].
 */
class VerifyCodeViewModel(
    val authorizationRepository: AuthRepository,
    private val gygiaErrorParser: GygiaErrorParser,
    val preferenceManager: PreferenceManager,
    val userRepository: UserRepository2,
    val sessionManager: SessionManager,
    val analyticsUtils: AnalyticsUtils
) : BaseViewModel() {

    /** The phone number and the loginInit tokens that the code is checked with. */
    lateinit var verifyCodeData: VerifyCodeData

    /** The loginPerform request of the last code that passed loginFinalize. */
    var loginPerformRequest: LoginPerformRequest? = null

    /** A failed loginFinalize or loginPerform (a sign-in service error is a wrong code). */
    val errorEvents = MutableLiveData<ResultEvent<BaseErrorParser.ErrorResponse>>()

    /** A failed resend or user sync, as the message to show. */
    val verifyErrorEvents = MutableLiveData<ResultEvent<String>>()

    /** Where to go once signed in: the main shell, or the short profile for an unfilled profile. */
    val screenEvent = MutableLiveData<ResultEvent<Screen>>()

    /** A failed code check or login: loading ends and the error is handed to the screen. */
    fun onLoginError(error: Throwable) {
        // Loading ends first so the screen is usable again when the error appears.
        loading.value = false
        // The raw error is parsed into a response before the screen sees it.
        errorEvents.value = ResultEvent(gygiaErrorParser.parseErrorResponse(error))
    }

    /**
     * This is the same handling as onLoginError.
     */
    fun onError(error: Throwable) = onLoginError(error)

    /** A failed resend or sync: loading ends and its message is shown. */
    fun onVerifyError(error: Throwable) {
        loading.value = false
        // Only the parsed localized message reaches the screen.
        verifyErrorEvents.value = ResultEvent(gygiaErrorParser.parseErrorResponse(error).localizedMessage)
    }

    /**
     * Syncs the signed-in member (UserRepository2.syncUser is the sign-in sync: profile, loyalty
     * user, messenger and analytics identity) and then opens the main shell.
     */
    fun syncUser() {
        // Loading is set on the caller's thread before subscribing. The sync runs on io, and its
        // result returns on the main thread, where LiveData values may be set.
        loading.value = true
        // Added to disposables, so the sync is dropped when they are cleared.
        disposables.add(
            userRepository.syncUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserSyncSuccessHandler(this), UserSyncErrorHandler(this))
        )
    }

    companion object {
        /**
         * Gives Java callers a static report(owner, error) that forwards to onLoginError.
         */
        @JvmStatic
        fun report(owner: VerifyCodeViewModel, error: Throwable) = owner.onLoginError(error)
    }
}
