package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId

/** A view model with a screen state and one-shot events, both postable from any thread. */
open class StateViewModel<S, E> : BaseViewModel() {
    /**
     * Posting lets callbacks on background threads update the screen. LiveData delivers on the
     * main thread, and if several posts come before delivery, only the last one arrives.
     */
    val state = PostableLiveData<S>()
    val events = PostableLiveData<E>()
}

/** LiveData whose value can be posted from a background thread. */
class PostableLiveData<T> : MutableLiveData<T>() {
    fun post(value: T) = postValue(value)
}

/** The state of the offer details screen. */
interface OffersUiState

/** Before the offer has loaded. */
object OfferLoadingState : OffersUiState

/** The offer as the details screen shows it. */
data class OfferDetailsViewState(
    val content: Content,
    val title: String,
    val likeVisible: Boolean,
    val liked: Boolean,
    val conditionText: String,
    val description: String,
    val shareButtonVisible: Boolean,
    val shareMenuVisible: Boolean,
    val linkedOfferVisible: Boolean,
    val linkedOffer: LinkedOffer?
) : OffersUiState

/** The offer that a special links to (its schedule). */
data class LinkedOffer(val id: OfferId, val title: String?)

/** Loads the offer with this id. */
data class LoadOffer(val offerId: OfferId)

/** The activate toggle was tapped. */
data class OfferActivateCell(val content: Content)

/** The like icon was tapped; [liked] is the icon's state. */
data class OfferLikeCell(val content: Content, val liked: Boolean)

/** Share was tapped. */
data class OfferShareCell(val content: Content)

/** The linked offer was tapped. */
data class GetMoreInformationAboutOffer(val linkedOffer: LinkedOffer?)

/** The offer was activated: the activated dialog shows. */
data class OfferActivatedEvent(val content: Content) : OffersEvent

/** The offer is gone: the screen closes. */
object CloseOfferEvent : OffersEvent

/** Opens the linked offer's page. */
object ActivateOfferEvent : OffersEvent

/** Opens the share sheet. */
object SignOfferEvent : OffersEvent

/** A guest tried what needs an account. */
object ScrollToTopEvent : OffersEvent

/** Activates or deactivates an offer and tracks it. */
class ToggleActiveOffer(
    private val offersRepository: OffersRepository,
    private val analyticsUtils: AnalyticsUtils
) {
    /**
     * Tracking happens only when the toggle succeeds and follows the returned offer's state, so a
     * failed toggle records nothing.
     */
    fun toggle(content: Content): io.reactivex.Single<Content> = offersRepository.toggleCoupon(content)
        .doOnSuccess {
            // A null activated counts as deactivated.
            analyticsUtils.trackEventWithScheduleError(
                if (it.activated == true) com.cymeren.kkiosk.enums.AnalyticsEvent.OFFER_ACTIVATED else com.cymeren.kkiosk.enums.AnalyticsEvent.OFFER_DEACTIVATED,
                it.scheduleId, null
            )
        }
}

/** Strings from the app's resources. */
class ResourceProvider(private val context: android.content.Context) {
    /**
     * Takes a resource id; an unknown id throws Resources.NotFoundException.
     */
    fun getString(id: Int): String = context.getString(id)
}
