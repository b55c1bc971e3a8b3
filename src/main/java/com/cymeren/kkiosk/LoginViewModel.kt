/*
 * Runs phone-number login: the bound number is validated on continue, then sent to the auth
 * repository to request a verification code. The view gets results through LiveData:
 * verifyCodeResult on success, phoneError on failure and phoneValid for the validation state, with
 * loading set around each request. When the code request fails with a registration-required error,
 * the number is registered instead, and the outcome goes to RegisterSuccessConsumer or
 * RegisterErrorConsumer. Every subscription is added to disposables.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import com.cymeren.kkiosk.data.models.remote.auth.toVerifyCodeData
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginViewModel(
    private val phoneValidationUtils: PhoneValidationUtils,
    private val authorizationRepository: AuthRepository,
    private val analyticsUtils: AnalyticsUtils,
    private val gygiaErrorParser: GygiaErrorParser
) : BaseViewModel() {

    var phoneNumber = ""
        set(value) {
            // Only a changed value resets phoneValid to true, which clears a shown validation
            // error as soon as the user edits, and notifies the data binding of the change.
            if (field != value) {
                field = value
                phoneValid.value = true
                notifyPropertyChanged(16)
            }
        }
    var phoneValid = MutableLiveData<Boolean>(true)
    val phoneError = MutableLiveData<ResultEvent<String>>()
    val requestError = MutableLiveData<ResultEvent<String>>()
    val verifyCodeResult = MutableLiveData<ResultEvent<VerifyCodeData>>()

    init {
        analyticsUtils.trackEvent(AnalyticsEvent.LOGIN_VIEWED)
    }

    /**
     * The continue button: a valid number requests a code; any other shows the validation message
     * (phoneValid false).
     */
    fun onContinueClick() {
        if (phoneValidationUtils.isValid(phoneNumber)) {
            requestLoginCode()
        } else {
            phoneValid.value = false
        }
    }

    /** The message to show for a failed sign-in request. */
    fun parseError(error: Throwable): String = gygiaErrorParser.parseErrorResponse(error).localizedMessage

    fun requestLoginCode() {
        loading.setValue(true)
        // The formatted number is sent, not the raw input, and the same formatting is repeated for
        // the success data and for the register call. Work runs on the io scheduler and results
        // arrive on the main thread, where LiveData setValue is allowed.
        authorizationRepository.initLogin(phoneValidationUtils.formatPhoneNumber(phoneNumber))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                loading.setValue(false)

                verifyCodeResult.setValue(
                    ResultEvent(
                        it.toVerifyCodeData(
                            phoneValidationUtils.formatPhoneNumber(
                                phoneNumber
                            )
                        )
                    )
                )

            }, {

                // Parsed once: parsing reads the error body, which can be read only once.
                val error = gygiaErrorParser.parseErrorResponse(it)
                if (error.isValoraRequireRegistrationError()) {

                    // loading is turned back on because the register request continues the flow.
                    // Its consumers receive this view model so they can finish that flow.
                    loading.setValue(true)

                    authorizationRepository.register(phoneValidationUtils.formatPhoneNumber(phoneNumber))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RegisterSuccessConsumer(this), RegisterErrorConsumer(this))
                        .also { disposables.add(it) }

                } else {

                    loading.setValue(false)

                    phoneError.setValue(ResultEvent(error.localizedMessage))
                }

            }).also { disposables.add(it) }
    }
}
