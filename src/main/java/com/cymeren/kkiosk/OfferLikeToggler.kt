/*
 * Flips an offer's like state through the repository on the io scheduler. Once the update
 * succeeds, it records a liked or unliked analytics event.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.Single

class OfferLikeToggler(
    private val offersRepository: OffersRepository,
    private val analyticsUtils: AnalyticsUtils,
    private val schedulers: Schedulers
) {

    fun toggleLike(content: Content): Single<Content> =
        offersRepository.updateLike(content, !content.isLiked)
            .subscribeOn(schedulers.io)
            .doOnSuccess { likedContent ->
                analyticsUtils.trackEvent(
                    if (likedContent.isLiked) AnalyticsEvent.OFFER_LIKED else AnalyticsEvent.OFFER_UNLIKED
                )
            }
}
