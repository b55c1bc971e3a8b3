package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.Function

class ContentByIdFinder(private val id: OfferId) : Function<List<Content>, Content?> {
    override fun apply(offers: List<Content>): Content? {
        // Returns the first match or null; the id must match exactly.
        return offers.find { it.id == id }
    }
}
