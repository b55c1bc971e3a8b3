/*
 * Splits a list of Content into coupons, stamp cards, specials and rewards once, when the object
 * is built.
 */
package com.cymeren.kkiosk.data.models.local

data class Offers(val content: List<Content>) {
    var coupons = content.filter { it.isCoupon() }
    var stampCards = content.filter { it.isStampCard() }
    var specials = content.filter { it.isSpecial() }
    var rewards = content.filter { it.isReward() }

    fun getAllOffersContent() = content.filter { it.isCoupon() || it.isStampCard() || it.isSpecial() }

    /**
     * Rewards are not counted, so content holding only rewards is empty.
     */
    val isEmpty: Boolean
        get() = getAllOffersContent().isEmpty()
}
