/*
 * Unwraps an Offers value to its content list so the finders can search it.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.Offers
import io.reactivex.functions.Function

object OffersToContentMapper : Function<Offers, List<Content>> {
    override fun apply(offers: Offers) = offers.content
}
