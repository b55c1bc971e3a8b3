/*
 * Passes only non-empty Offers, letting findContent skip empty cache emissions.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Offers
import io.reactivex.functions.Predicate

object NonEmptyOffersPredicate : Predicate<Offers> {
    override fun test(offers: Offers) = !offers.isEmpty
}
