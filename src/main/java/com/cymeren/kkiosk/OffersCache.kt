package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId

/**
 * The offers last loaded, in memory; an activated or liked offer replaces its old copy.
 */
class OffersCache {
    val items = mutableListOf<Content>()

    /**
     * Locked on the cache. An offer whose id is already held is replaced in place; otherwise it is
     * appended.
     */
    fun put(id: OfferId, content: Content) = synchronized(this) {
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) items[index] = content else items.add(content)
    }
}
