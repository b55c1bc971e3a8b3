package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.LiquidErrorParser

class OfferDetailsViewModel(
    val offersRepository: OffersRepository,
    val userRepository: UserRepository2,
    val toggleActiveOffer: ToggleActiveOffer,
    val toggleOfferLike: ToggleOfferLike,
    val requestUtils: RequestSigner,
    val resourceProvider: ResourceProvider,
    val preferenceManager: PreferenceManager,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser,
    val schedulers: AppSchedulers
) : BaseViewModel<OffersUiState, OffersEvent>() {

    val logger = this.getLogger()

    /**
     * Posts the given loading state before any false return, so the screen leaves its loading
     * state whichever check fails.
     */
    fun ensureConnectedAndLoggedIn(loadingState: OffersUiState): Boolean {
        // The online check runs first, so an offline, logged-out user sees only the no-internet
        // banner.
        if (!requestUtils.isOnline()) {
            state.post(loadingState)
            events.post(ShowBannerEvent(resourceProvider.getString(R.string.network_error_no_internet)))
            return false
        } else if (!userRepository.isLoggedIn()) {
            state.post(loadingState)
            // Not logged in gets a scroll event and no banner.
            events.post(ScrollToTopEvent)
            return false
        }

        return true
    }

    /**
     * Logs every error, even those whose banner is suppressed below.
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
