/*
 * Serves offers and coupons from a signed remote API, backed by a shared in-memory cache.
 * loadOffers is the hub: it emits the cached items first, then the flattened network sections, and
 * it refreshes the cache from each response. The lookup methods take the first non-empty emission
 * and search it. Like, toggle and share need a stored token. They sign each request with a
 * timestamp, the token and an id, run on the io scheduler, and write changed items back to the
 * cache by offer id.
 */
package com.cymeren.kkiosk

import android.security.keystore.UserNotAuthenticatedException
import com.cymeren.kkiosk.data.models.CustomException
import com.cymeren.kkiosk.data.models.OfferLikeRequest
import com.cymeren.kkiosk.data.models.ShareCouponConfirmationRequest
import com.cymeren.kkiosk.data.models.ShareCouponReservationRequest
import com.cymeren.kkiosk.data.models.ShareResponse
import com.cymeren.kkiosk.data.models.ShareStampCardRequest
import com.cymeren.kkiosk.data.models.ToggleCouponStateRequest
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.data.models.local.Offers
import com.cymeren.kkiosk.enums.SectionType
import com.cymeren.kkiosk.enums.ShareReservationStatus
import com.cymeren.kkiosk.network.LbApi
import io.reactivex.Observable
import io.reactivex.Single

class ContentRepositoryImpl(
    private val lbApi: LbApi,
    private val preferenceManager: PreferenceManager,
    private val offersCache: OffersCache,
    private val requestUtils: RequestSigner,
    private val schedulers: Schedulers
) : OffersRepository {

    /**
     * Filters every loadOffers emission, so subscribers see cached coupons first and fresh ones
     * after.
     */
    override fun getActivatedOffers() = loadOffers().map(ActivatedCouponsFilter)

    override fun shareContent(offer: Content, message: String?): Single<ShareResponse> {
        // Without a token the Single fails at once and no request is built.
        val token = preferenceManager.getToken() ?: return Single.error(UserNotAuthenticatedException())

        // One timestamp feeds both the signature and the request, and coupons reuse it for the
        // confirmation call.
        val datetime = requestUtils.currentTimestamp()
        val contentId = offer.contentId
        val scheduleId = offer.scheduleId

        val response = when {
            offer.isCoupon -> {
                val request = ShareCouponReservationRequest(token, scheduleId, message)
                // Coupons are shared in two steps. A reservation is signed over the token and
                // contentId; only if its status is OK is a confirmation sent, signed over the
                // token and the returned reservationRef.
                lbApi.shareCouponReservation(contentId, requestUtils.computeSignature(datetime, listOf(token, contentId.toString())), datetime, request).flatMap {
                    if (it.reservationStatus == ShareReservationStatus.OK) {
                        val cr = ShareCouponConfirmationRequest(token)
                        lbApi.shareCouponConfirmation(it.reservationRef, requestUtils.computeSignature(datetime, listOf(token, it.reservationRef)), datetime, cr)
                    } else {
                        // Any other reservation status ends the stream with CustomException(55),
                        // and no confirmation is sent.
                        Single.error<ShareResponse>(CustomException(55))
                    }
                }
            }
            offer.isStampCard -> {
                val request = ShareStampCardRequest(token, contentId, scheduleId, 1, message)
                lbApi.shareStampCard(contentId, requestUtils.computeSignature(datetime, listOf(token, contentId.toString())), datetime, request)
            }
            else -> {
                // Content that is neither a coupon nor a stamp card can't be shared, and fails as a
                // refused reservation does.
                Single.error<ShareResponse>(CustomException(55))
            }
        }

        return response.toApiSingle()
            .subscribeOn(schedulers.io)
    }

    override fun getContentById(id: OfferId) = loadOffers()
        .findContent()
        .map(ContentByIdFinder(id))

    override fun updateLike(offer: Content, like: Boolean): Single<Content> {
        // Returns the same offer without a request when its like state already matches, e.g.
        // liking an already liked offer.
        if (offer.isLiked == like) return Single.just(offer)
        val token = preferenceManager.getToken() ?: return Single.error(UserNotAuthenticatedException())
        val request = OfferLikeRequest(token, offer.contentId, offer.scheduleId, like)
        val datetime = requestUtils.currentTimestamp()
        return lbApi.updateOfferLike(offer.contentId, requestUtils.computeSignature(datetime, listOf(token, offer.contentId.toString())), datetime, request)
            .toApiSingle()
            .map {
                // Mutates the passed offer in place with the server's like value and caches it
                // under its id, so later lookups see the change.
                offer.apply { this.like = it.like }
                    .apply { offersCache.put(offer.id, this) }
            }
            .subscribeOn(schedulers.io)
    }

    override fun getMemberCard(): Single<Content> = loadOffers()
        .findContent()
        .map(MemberCardFinder)

    override fun toggleCoupon(offer: Content): Single<Content> {
        val token = preferenceManager.getToken() ?: return Single.error(UserNotAuthenticatedException())
        val request = ToggleCouponStateRequest(token, offer.contentId, offer.scheduleId)
        val datetime = requestUtils.currentTimestamp()
        return lbApi.toggleCouponState(requestUtils.computeSignature(datetime, listOf(token, offer.contentId.toString())), datetime, request)
            .toApiSingle()
            .map {
                // Copies order, section id, name and type from the original offer onto the
                // returned content, as loadOffers does for fresh items. It also clears a
                // description equal to additionalInfo1 before the content replaces the cached
                // entry.
                it.content.apply {
                    orderNumber = offer.orderNumber
                    sectionId = offer.sectionId
                    sectionName = offer.sectionName
                    sectionType = offer.sectionType
                    if (description == additionalInfo1) description = null
                }.apply {
                    offersCache.put(offer.id, this)
                }
            }
            .subscribeOn(schedulers.io)
    }

    /**
     * With a token, full content is requested, signed over the token. Without one, the preview
     * endpoint is signed over an empty list.
     */
    override fun loadOffers(): Observable<Offers> {
        val token = preferenceManager.getToken()
        val datetime = requestUtils.currentTimestamp()
        val req = if (token != null) {
            lbApi.getContent(requestUtils.computeSignature(datetime, listOf(token)), datetime, token).toApiSingle()
        } else {
            lbApi.getPreviewContent(requestUtils.computeSignature(datetime, emptyList()), datetime).toApiSingle()
        }
        return req.toObservable()
            .map { dataResponse ->
                val list = mutableListOf<Content>()
                with(dataResponse.sections) {
                    forEach { section ->
                        section.content?.let {
                            it.mapIndexed { index, content ->
                                content.apply {
                                    // orderNumber is the index within its own section, so it
                                    // restarts at 0 for each section; e.g. two sections of 3 items
                                    // give 0,1,2,0,1,2.
                                    orderNumber = index
                                    sectionId = section.id
                                    sectionName = section.name
                                    sectionType = SectionType.getType(section.name)
                                    if (description == additionalInfo1) description = null
                                }
                            }.apply {
                                list.addAll(this)
                            }
                        }
                    }
                }
                Offers(list)
            }.doOnNext { offers ->
                offers.content.also { content ->
                    synchronized(offersCache) {
                        // Clear and refill run under the cache lock, so the snapshot read below
                        // never sees a half-filled list.
                        offersCache.items.clear()
                        offersCache.items.addAll(content)
                    }
                }
            }.startWith(
                // cached offers are emitted before the network response arrives
                Offers(
                    synchronized(offersCache) {
                        // This snapshot is read when loadOffers is called, not on subscribe. An
                        // empty cache emits an empty Offers first, which findContent skips.
                        offersCache.items.filterNot { it.isPointsCard }
                    }
                )
            ).map(WithoutPointsCardsMapper)
            .subscribeOn(schedulers.io)
    }

    override fun getContentByScheduleId(scheduleId: Int) = loadOffers()
        .findContent()
        .map(ContentByScheduleFinder(scheduleId))

    /**
     * Takes the first non-empty emission, cached or from the network; if only empty ones arrive
     * before completion, firstOrError fails with NoSuchElementException.
     */
    fun Observable<Offers>.findContent() = this
        .filter(NonEmptyOffersPredicate)
        .firstOrError()
        .map(OffersToContentMapper)
}
