package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.Function

class ContentByScheduleFinder(private val scheduleId: Int) : Function<List<Content>, Content?> {
    /**
     * Returns the first item with a matching scheduleId, or null.
     */
    override fun apply(offers: List<Content>) = offers.find { it.scheduleId == scheduleId }
}
