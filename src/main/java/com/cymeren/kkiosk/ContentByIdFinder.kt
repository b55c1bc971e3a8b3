package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import io.reactivex.functions.Function

class ContentByIdFinder(private val id: OfferId) : Function<List<Content>, Content> {
    override fun apply(offers: List<Content>): Content {
        // Returns the first match; none fails the stream with NoSuchElementException.
        return offers.first { it.id == id }
    }
}
