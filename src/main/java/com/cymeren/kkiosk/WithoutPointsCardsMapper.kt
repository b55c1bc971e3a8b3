/*
 * Returns a copy of the Offers with every points card removed; its other fields are kept.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Offers
import io.reactivex.functions.Function

object WithoutPointsCardsMapper : Function<Offers, Offers> {
    override fun apply(offers: Offers) = offers.copy(
        content = offers.content.filterNot { it.isPointsCard }
    )
}
