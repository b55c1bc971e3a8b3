/*
 * Keeps only items from the "Coupons" or "RewardCoupons" sections whose activated flag is exactly
 * true, so a null flag drops the item.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Offers
import io.reactivex.functions.Function

object ActivatedCouponsFilter : Function<Offers, Offers> {

    override fun apply(offers: Offers) = offers.copy(
        content = offers.content.filter {
            val isCouponSection = it.sectionName == "Coupons" || it.sectionName == "RewardCoupons"
            isCouponSection && it.activated == true
        }
    )
}
