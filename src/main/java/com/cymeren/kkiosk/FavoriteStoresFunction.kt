/*
 * Flags stores whose ids are in the current user's preferred list as favorites, changing the given
 * Store objects in place.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import kotlin.Function1

class FavoriteStoresFunction(private val receiver: StoresSource) : Function1<List<Store>, List<Store>> {
    override fun invoke(value: List<Store>): List<Store> {
        if (value.isEmpty()) return emptyList()

        // associateBy keeps the last store for a duplicate id, so two stores with id 5 yield one
        // entry and a shorter result.
        val map = value.associateBy { it.id }
        receiver.userSource.currentUser()?.selectedPreferredStores?.forEach {
            map[it]?.apply { this.isFavorite = true }
        }

        return map.values.toList()
    }
}
