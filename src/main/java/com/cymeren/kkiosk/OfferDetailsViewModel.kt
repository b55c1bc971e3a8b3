/*
 * Drives the offer details screen. View events come in through bindViewEvents and are dispatched
 * by type. Loads and toggles post a new OfferDetailsViewState when they succeed. Activate, like
 * and share first need network and a logged-in user. Every failure goes through reportError, and
 * each subscription is kept in disposables.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.LiquidErrorParser
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.ShareType
import io.reactivex.Observable

class OfferDetailsViewModel(
    val offersRepository: OffersRepository,
    val userRepository: UserRepository2,
    val toggleActiveOffer: ToggleActiveOffer,
    val toggleOfferLike: OfferLikeToggler,
    val requestUtils: RequestSigner,
    val resourceProvider: ResourceProvider,
    val preferenceManager: PreferenceManager,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser,
    val schedulers: Schedulers
) : StateViewModel<OffersUiState, OffersEvent>() {

    val logger = this.logger()

    /** Where a guest's share request is reported. */
    val eventBus get() = events

    /**
     * Falls back to the loading state while nothing has been posted yet; failed actions re-post
     * this value before reporting.
     */
    private val currentState: OffersUiState get() = state.value ?: OfferLoadingState

    /** Handles the screen's events: the load, activate, like, share and the linked offer. */
    fun bindViewEvents(viewEvents: Observable<Any>) {
        // An error in the event stream ends the subscription after it is reported, so later events
        // are no longer handled.
        disposables.add(viewEvents.subscribe({ onViewEvent(it) }, { reportError(it, "offer details events") }))
    }

    private fun onViewEvent(event: Any) {
        // Event types not listed here are ignored; a share request only posts SignOfferEvent once
        // the network and login check passes.
        when (event) {
            is LoadOffer -> load(event.offerId)
            is OfferActivateCell -> if (ensureConnectedAndLoggedIn(currentState)) toggleActive(event.content)
            is OfferLikeCell -> if (ensureConnectedAndLoggedIn(currentState)) toggleLike(event.content)
            is OfferShareCell -> if (ensureConnectedAndLoggedIn(currentState)) events.post(SignOfferEvent)
            is GetMoreInformationAboutOffer -> if (event.linkedOffer != null) events.post(ActivateOfferEvent)
        }
    }

    private fun load(id: OfferId) {
        disposables.add(
            offersRepository.getContentById(id)
                .flatMap { content ->
                    val linked = content.linkedScheduleId
                    // Without a linked schedule id the pair carries null, so linkedOfferVisible
                    // becomes false.
                    if (linked == null) {
                        io.reactivex.Single.just<Pair<Content, LinkedOffer?>>(content to null)
                    } else {
                        // A failed lookup of the linked offer turns into no link instead of
                        // failing the whole load.
                        offersRepository.getContentByScheduleId(linked)
                            .map<Pair<Content, LinkedOffer?>> { content to LinkedOffer(it.id, it.additionalInfo1) }
                            .onErrorReturnItem(content to null)
                    }
                }
                .subscribeOn(schedulers.io)
                .subscribe({ (content, linked) ->
                    analyticsUtils.trackEventWithScheduleError(AnalyticsEvent.OFFER_VIEWED, content.scheduleId, null)
                    state.post(viewState(content, linked))
                }, {
                    reportError(it, "load offer")
                    // A load failure shows the banner and then closes the screen.
                    events.post(CloseOfferEvent)
                })
        )
    }

    private fun toggleActive(content: Content) {
        disposables.add(
            toggleActiveOffer.toggle(content)
                .subscribe({ toggled ->
                    state.post(viewState(toggled, (state.value as? OfferDetailsViewState)?.linkedOffer))
                    // Only a result that is activated raises the event; a null activated flag
                    // counts as not activated, and the linked offer already shown is kept.
                    if (toggled.activated == true) events.post(OfferActivatedEvent(toggled))
                }, {
                    // Re-posts the current state, or the loading state if none was posted, before
                    // the error is reported.
                    state.post(currentState)
                    reportError(it, "toggle offer")
                })
        )
    }

    private fun toggleLike(content: Content) {
        disposables.add(
            toggleOfferLike.toggleLike(content)
                .subscribe({ liked ->
                    state.post(viewState(liked, (state.value as? OfferDetailsViewState)?.linkedOffer))
                }, {
                    state.post(currentState)
                    reportError(it, "like offer")
                })
        )
    }

    private fun viewState(content: Content, linked: LinkedOffer?): OfferDetailsViewState {
        val loggedIn = userRepository.isLoggedIn()
        // Sharing needs a login, a non-null share type other than NOT_SHAREABLE, and a coupon or
        // stamp card; for example, a logged-in coupon with a null shareType is not shareable.
        val shareable = loggedIn && content.shareType != null && content.shareType != ShareType.NOT_SHAREABLE &&
            (content.isCoupon || content.isStampCard)
        return OfferDetailsViewState(
            content = content,
            title = content.additionalInfo1.orEmpty(),
            likeVisible = loggedIn && content.isLikable,
            liked = content.isLiked,
            conditionText = content.additionalInfo2.orEmpty(),
            description = content.description.orEmpty(),
            shareButtonVisible = shareable,
            shareMenuVisible = shareable,
            linkedOfferVisible = linked != null,
            linkedOffer = linked
        )
    }

    /**
     * The network is checked first, so an offline user who is also logged out sees only the
     * no-internet banner, not the scroll event; either failure first posts the given state and
     * then returns false.
     */
    fun ensureConnectedAndLoggedIn(loadingState: OffersUiState): Boolean {
        if (!requestUtils.isNetworkAvailable()) {
            state.post(loadingState)
            events.post(ShowBannerEvent(resourceProvider.getString(R.string.network_error_no_internet)))
            return false
        } else if (!userRepository.isLoggedIn()) {
            state.post(loadingState)
            events.post(ScrollToTopEvent)
            return false
        }

        return true
    }

    /**
     * Logs the throwable under the prefix, then parses it so that its localized message becomes
     * the banner text.
     */
    fun reportError(t: Throwable, customErrorPrefix: String) {
        logger.error(customErrorPrefix, t)

        val error = errorParser.parseErrorResponse(t)

        // A deleted user gets no banner.
        if (!error.isLbUserDeletedError()) {
            events.post(ShowBannerEvent(error.localizedMessage))
        }
    }

}
