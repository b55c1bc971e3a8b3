package com.cymeren.kkiosk

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The share sheet: shares the selected offer with a friend's phone number on the server (a coupon
 * is reserved and confirmed, a stamp card gives one stamp), then hands the share text on.
 */
class RedeemOfferViewModel(
    private val offersRepository: OffersRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsUtils: AnalyticsUtils,
    intentFactory: IntentFactory,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {

    /**
     * Must be set before getContentIfNeeded; while null, nothing is fetched.
     */
    var selectedOffer: OfferId? = null
    var phone: String = ""
        /**
         * Changes only through updatePhone.
         */
        private set

    /** Messages for the sheet: errors, and the server's share text. */
    val phoneResult = MutableLiveData<ResultEvent<*>>()
    /** The share text once the server has shared the offer. */
    val shared = MutableLiveData<ResultEvent<String>>()
    val content = MutableLiveData<Content>()

    /**
     * The two request codes must differ so that results from the contact picker and the share can
     * be told apart.
     */
    val otherRequestCode = CONTACT_REQUEST
    val phoneRequestCode = SHARE_REQUEST
    val intentUtils = IntentUtils(intentFactory)

    fun updatePhone(number: String) {
        phone = number
    }

    fun getContentIfNeeded() {
        val id = selectedOffer ?: return
        // Content is fetched at most once; later calls reuse it, even for another selectedOffer.
        if (content.value != null) return
        disposables.add(
            offersRepository.getContentById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content.value = it }, { showError(it) })
        )
    }

    /** Shares the offer with [phone]; a number with fewer than 8 digits is refused here. */
    fun share() {
        // Only digits count, so "+49 151-234" becomes "49151234": eight digits, which passes and
        // is sent as "+49151234".
        val digits = phone.filter { it.isDigit() }
        if (digits.length < MIN_DIGITS) {
            phoneResult.value = ResultEvent(resourceProvider.getString(R.string.share_invalid_phone))
            return
        }
        // Before the content has loaded, a valid number does nothing and shows no message.
        val offer = content.value ?: return
        loading.value = true
        // Each attempt logs this init event, then either the success event or the canceled event.
        analyticsUtils.trackEventWithScheduleError(AnalyticsEvent.COUPON_SHARE_INIT, offer.scheduleId, null)
        disposables.add(
            offersRepository.shareContent(offer, "+$digits")
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({
                    analyticsUtils.trackEventWithScheduleError(AnalyticsEvent.COUPON_SHARE_SUCCESS, offer.scheduleId, null)
                    phoneResult.value = ResultEvent(it.resultMessage)
                    // The same server text goes to phoneResult as a message and to shared for the
                    // share intent.
                    shared.value = ResultEvent(it.resultMessage)
                }, {
                    // The error's message is logged with the canceled event and may be null.
                    analyticsUtils.trackEventWithScheduleError(AnalyticsEvent.COUPON_SHARE_CANCELED, offer.scheduleId, it.message)
                    showError(it)
                })
        )
    }

    /** A refused reservation (code 55) reads "could not be shared"; others as the parser words them. */
    private fun showError(error: Throwable) {
        phoneResult.value = ResultEvent(errorParser.parseErrorResponse(error).localizedMessage)
    }

    /** The intents of the share sheet: pick a contact, send the share text. */
    class IntentUtils(private val intentFactory: IntentFactory) {
        fun contactPickIntent(): Intent = intentFactory.createContactPickIntent()
        fun shareIntent(text: String): Intent = intentFactory.createShareIntent(text)
        fun handleResult(resultCode: Int, data: Intent?, onSuccess: (String) -> Unit) =
            intentFactory.handleContactResult(resultCode, data, onSuccess)
    }

    companion object {
        private const val CONTACT_REQUEST = 41
        private const val SHARE_REQUEST = 42
        private const val MIN_DIGITS = 8
    }
}
