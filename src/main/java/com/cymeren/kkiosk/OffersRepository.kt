package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.ShareResponse
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.data.models.local.Offers
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The member's offers from the loyalty API: the list, one offer, the member card, and the
 * activation, like and share of an offer. [ContentRepositoryImpl] implements it.
 */
interface OffersRepository {
    fun loadOffers(): Observable<Offers>
    fun getActivatedOffers(): Observable<Offers>
    fun getContentById(id: OfferId): Single<Content>
    fun getContentByScheduleId(scheduleId: Int): Single<Content>
    fun getMemberCard(): Single<Content>
    /**
     * Emits the offer with its new state. Callers read activated from the result, not from the
     * offer they passed.
     */
    fun toggleCoupon(offer: Content): Single<Content>
    fun updateLike(offer: Content, like: Boolean): Single<Content>
    /**
     * message may be null.
     */
    fun shareContent(offer: Content, message: String?): Single<ShareResponse>
}
