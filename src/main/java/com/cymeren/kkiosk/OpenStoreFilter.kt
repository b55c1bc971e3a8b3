package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.functions.Function

/**
 * Maps from [List<Store>] to [List<Store>] wherein permanently closed stores are removed.
 */
object OpenStoreFilter : Function<List<Store>, List<Store>> {

    override fun apply(t: List<Store>): List<Store> {
        // Builds a new list, so the input is never modified; empty input gives empty output.
        return t.filterTo(mutableListOf()) { !it.isPermanentlyClosed }
    }
}
