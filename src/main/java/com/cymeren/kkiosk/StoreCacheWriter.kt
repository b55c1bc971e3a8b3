package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.functions.Consumer

/**
 * Writes each fetched store list to the store cache.
 */
class StoreCacheWriter(private val storeDataSource: StoreDataSource) : Consumer<List<Store>> {
    /**
     * Each list replaces the cached one; an empty list is saved too.
     */
    override fun accept(stores: List<Store>) = storeDataSource.saveStores(stores)
}
