/*
 * Supplies the member card as an Rx stream. CachedMemberCardSource combines the offers
 * repository's card with profile updates, saves any returned barcode URL to preferences, and falls
 * back to the stored barcode and name.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.cymeren.kkiosk.data.models.remote.auth.Profile

interface MemberCardSource {

    fun fetchMemberCard(updateToken: Boolean): Observable<MemberCard>

    class CachedMemberCardSource(
            private val userDataSource: UserRepository,
            private val offersRepository: OffersRepository,
            private val preferenceManager: PreferenceManager
    ) : MemberCardSource {

        private val logger = logger()

        // Built once at construction from the stored barcode URL and the stored profile's full
        // name, or an empty name when none is available; later saves do not change it.
        private val cachedMemberCard = MemberCard(
                preferenceManager.getBarcodeUrl(),
                preferenceManager.getProfile()
                        ?.fullName()
                        .orEmpty()
        )

        override fun fetchMemberCard(updateToken: Boolean): Observable<MemberCard> {
            val memberCardDetails = offersRepository
                    .getMemberCard()
                    .toObservable()
            val profileUpdates = userDataSource.observeProfile(updateToken)

            // The cached card is emitted first. combineLatest emits once both sources have
            // produced a value, then again on each new value. An error is logged, then replaced by
            // the cached card, which ends the stream.
            return Observable
                    .combineLatest(
                            memberCardDetails,
                            profileUpdates,
                            BiFunction<Content, Profile, MemberCard> { content, profile ->
                                content.barcodeUrl?.let { barcode ->
                                    preferenceManager.saveBarcodeUrl(barcode)
                                }

                                // A null barcode from the server falls back to the URL kept in
                                // preferences.
                                MemberCard(
                                        content.barcodeUrl ?: preferenceManager.getBarcodeUrl(),
                                        profile.fullName()
                                )
                            }
                    )
                    .doOnError {
                        logger.error(
                                "Error encountered when trying to fetch the member card",
                                it
                        )
                    }
                    .startWith(cachedMemberCard)
                    .onErrorReturn { cachedMemberCard }
        }
    }
}
