/*
 * Picks the first item whose additionalInfo3 is "__MEMBERCARD__"; if there is none,
 * NoSuchElementException fails the calling stream.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import io.reactivex.functions.Function

object MemberCardFinder : Function<List<Content>, Content> {
    override fun apply(offers: List<Content>): Content {
        return offers.first { it.additionalInfo3 == "__MEMBERCARD__" }
    }
}
