package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import com.cymeren.kkiosk.data.models.remote.auth.toVerifyCodeData
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.GygiaErrorParser

class LoginViewModel(
    private val phoneValidationUtils: PhoneValidationUtils,
    private val authorizationRepository: AuthRepository,
    private val analyticsUtils: AnalyticsUtils,
    private val gygiaErrorParser: GygiaErrorParser
) : BaseViewModel() {

    /**
     * The setter acts only on a real change, so typing the same value fires no notifications.
     */
    var phoneNumber = ""
        set(value) {
            if (field != value) {
                field = value
                // Any edit resets phoneValid to true, clearing a stale validation error.
                phoneValid.j(true)
                notifyPropertyChanged(16)
            }
        }
    var loading: Boolean = false

    var phoneValid = af<Boolean>(true)
    val phoneError = af<ResultEvent<String>>()
    val requestError = af<ResultEvent<String>>()
    val verifyCodeResult = af<ResultEvent<VerifyCodeData>>()

    init {
        trackEvent(analyticsUtils, AnalyticsEvent.LOGIN_VIEWED)
    }

    /**
     * Asks for a login code and falls back to registration when the backend reports that the
     * number needs registering first.
     */
    fun requestLoginCode() {
        isLoading.j(true)
        // The number is formatted here and again on success, so the request and the verify data
        // carry the same format.
        authorizationRepository.initLogin(phoneValidationUtils.formatPhoneNumber(phoneNumber))
            .l(ld4.b)
            .i(w74.b())
            .j({

                isLoading.j(false)

                verifyCodeResult.j(
                    ResultEvent(
                        it.toVerifyCodeData(
                            phoneValidationUtils.formatPhoneNumber(
                                phoneNumber
                            )
                        )
                    )
                )

            }, {

                // A registration-required error is not shown to the user; it starts the register
                // call instead.
                if (gygiaErrorParser.parseErrorResponse(it).isValoraRequireRegistrationError()) {

                    // Loading stays on across the switch from login to register, so the spinner
                    // does not flicker.
                    isLoading.j(true)

                    authorizationRepository.register(phoneValidationUtils.formatPhoneNumber(phoneNumber))
                        .l(ld4.b)
                        .i(w74.b())
                        .j(RegisterSuccessConsumer(this), RegisterErrorConsumer(this))
                        .also { uf2.o4(compositeDisposable, it) }

                } else {

                    // Every other error ends loading and surfaces the parsed localized message as
                    // a phone error.
                    isLoading.j(false)

                    phoneError.j(ResultEvent(gygiaErrorParser.parseErrorResponse(it).getLocalizedMessage()))
                }

            }).also { uf2.o4(compositeDisposable, it) }
    }
}
