package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.functions.Function

/**
 * Rx step that marks the user's favourite stores with the given function.
 */
class MarkFavoriteStores(private val mark: (List<Store>) -> List<Store>) :
    Function<List<Store>, List<Store>> {
    /**
     * All the work is in mark; this class only adapts it to an Rx map step.
     */
    override fun apply(stores: List<Store>): List<Store> = mark(stores)
}
