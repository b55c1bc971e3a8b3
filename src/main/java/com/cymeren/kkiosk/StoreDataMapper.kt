package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.data.models.store.StoreData
import io.reactivex.functions.Function

/**
 * Takes the store list out of the server's answer; a missing list is empty.
 */
class StoreDataMapper : Function<StoreData, List<Store>> {
    override fun apply(data: StoreData): List<Store> = data.stores.orEmpty()

    companion object {
        // One shared mapper; it holds no state.
        val instance = StoreDataMapper()
    }
}
