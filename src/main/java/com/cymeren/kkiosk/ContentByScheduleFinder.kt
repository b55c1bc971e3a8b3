package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import io.reactivex.functions.Function

class ContentByScheduleFinder(private val scheduleId: Int) : Function<List<Content>, Content> {
    /**
     * Returns the first item with a matching scheduleId; none throws NoSuchElementException.
     */
    override fun apply(offers: List<Content>) = offers.first { it.scheduleId == scheduleId }
}
