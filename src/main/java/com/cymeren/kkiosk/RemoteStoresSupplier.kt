package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.Callable

/**
 * Starts a fresh signed fetch of the stores each time it is called.
 */
class RemoteStoresSupplier(private val storeDataSource: StoreDataSource) : Callable<ObservableSource<List<Store>>> {
    /**
     * The element type is not checked; a non-Observable fails at this cast, but a list of another
     * kind fails only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): ObservableSource<List<Store>> =
        StoreListProvider<Any>(storeDataSource).get() as Observable<List<Store>>
}
