/*
 * Drives the offers list: view events come in through init, and every change ends in show, which
 * posts the chosen tab's offers to stateLiveData. Activate and like taps first pass guard; their
 * results replace the matching offer by id. Any failure posts a banner message to events. The end
 * or failure of a load posts a finished RefreshState. Calling init again drops the earlier view
 * stream.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.Offers
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.OfferTab
import com.cymeren.kkiosk.enums.getAnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The offers list: loads the offers (cached first, then from the server), shows those of the chosen
 * tab, and activates and likes an offer for a signed-in member.
 */
class OffersViewModel(
    private val offersRepository: OffersRepository,
    private val likeToggler: OfferLikeToggler,
    private val preferenceManager: PreferenceManager,
    private val analyticsUtils: AnalyticsUtils,
    private val errorParser: LiquidErrorParser
) : BaseViewModel() {

    val stateLiveData = MutableLiveData<OffersState>()
    val refreshLiveData = MutableLiveData<RefreshState>()
    /** One-shot events: [NotAuthorizedEvent], [ShowBannerEvent]. */
    val events = MutableLiveData<Any?>()
    val logger = logger()

    /**
     * Holds only the view-event subscription, apart from disposables, so init can drop an old
     * stream without cancelling loads, activations or likes still running.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * The list starts on the ALL tab until a SwitchOfferTabEvent changes it.
     */
    private var tab = OfferTab.ALL
    private var offers = Offers(emptyList())

    /**
     * Read anew on each call, so a sign-in between two taps counts at once.
     */
    val isLoggedIn: Boolean get() = preferenceManager.uid != null

    fun init(viewEvents: io.reactivex.rxjava3.core.Observable<Any>) {
        viewDisposables.clear()
        // After an error the subscription ends, so later view events go unhandled until init is
        // called again.
        viewDisposables.add(viewEvents.subscribe({ onViewEvent(it) }, { logger.error("view events", it) }))
    }

    private fun onViewEvent(event: Any) {
        when (event) {
            is GetOffersEvent -> load()
            is SwitchOfferTabEvent -> {
                tab = event.tab
                analyticsUtils.trackEvent(tab.getAnalyticsEvent())
                show()
            }
            is MoreInfoClick -> {
                // The open request is followed by the list again, so a returning screen does not
                // open the offer a second time.
                stateLiveData.value = OfferDetailState(event.content)
                show()
            }
            is ToggleClick -> if (guard()) toggle(event.content)
            is LikeClick -> if (guard()) like(event)
        }
    }

    /**
     * For a guest this posts NotAuthorizedEvent and posts the list again, then returns false, so
     * the tap does nothing more.
     */
    private fun guard(): Boolean {
        if (!isLoggedIn) {
            events.value = NotAuthorizedEvent
            show()
        }
        return isLoggedIn
    }

    /**
     * Each emission replaces the whole offer list and shows it. Only completion or an error posts
     * RefreshState(true), so a stream that never completes never reports the load as finished. A
     * new load does not cancel an earlier one.
     */
    fun load() {
        disposables.add(
            offersRepository.loadOffers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    offers = it
                    show()
                }, {
                    logger.error("load offers", it)
                    showError(it)
                    refreshLiveData.value = RefreshState(true)
                }, {
                    refreshLiveData.value = RefreshState(true)
                })
        )
    }

    private fun toggle(content: Content) {
        disposables.add(
            offersRepository.toggleCoupon(content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ toggled ->
                    analyticsUtils.trackEvent(
                        if (toggled.activated == true) AnalyticsEvent.OFFER_ACTIVATED else AnalyticsEvent.OFFER_DEACTIVATED
                    )
                    // Analytics and the list update happen only on success; on failure the list
                    // stays as it was.
                    replace(toggled)
                }, {
                    logger.error("toggle offer", it)
                    showError(it)
                })
        )
    }

    private fun like(click: LikeClick) {
        disposables.add(
            likeToggler.toggleLike(click.content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ liked ->
                    if (liked.isLiked) click.presenter.show() else click.presenter.hide()
                    replace(liked)
                }, {
                    logger.error("like offer", it)
                    showError(it)
                })
        )
    }

    private fun replace(content: Content) {
        // Swaps by id and never adds. With [A, B] and a new B', the list becomes [A, B']. A new C
        // whose id is not in the list leaves [A, B] unchanged.
        offers = Offers(offers.content.map { if (it.id == content.id) content else it })
        show()
    }

    private fun showError(error: Throwable) {
        // The banner text comes from the parsed error and may be null.
        events.value = ShowBannerEvent(errorParser.parseErrorResponse(error).localizedMessage)
    }

    /** The offers of the chosen tab. */
    private fun show() {
        stateLiveData.value = OffersContentState(
            when (tab) {
                // On ALL the list shows the offers of every kind, and each other tab shows one
                // kind of offer.
                OfferTab.ALL -> offers.getAllOffersContent()
                OfferTab.COUPONS -> offers.coupons
                OfferTab.STAMP_CARDS -> offers.stampCards
                OfferTab.SPECIALS -> offers.specials
            }
        )
    }

    override fun onCleared() {
        viewDisposables.clear()
        // viewDisposables is cleared here because the base class only knows about disposables.
        super.onCleared()
    }
}
