/*
 * Takes an emitted store list and, if it differs from the view model's current stores, saves it
 * and posts one map marker per store with its id, coordinates and favorite flag. A non-empty list
 * also clears the error flag.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.MapItem
import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.functions.Consumer

class StoreListObserver<T>(private val viewModel: LocationViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val storeList = t as List<*>
        if (storeList != viewModel.stores)
            viewModel.also { model ->
                with(storeList as List<Store>) {
                    model.apply {
                        stores = this@with
                        model.mapItemsLiveData.postValue(
                            this@with.map {
                                MapItem(it.id, it.latitude, it.longitude, it.isFavorite)
                            }
                        )
                    }
                }
            }
        // An empty list leaves the error flag unchanged.
        if (storeList.isNotEmpty()) {
            viewModel.isError.set(false)
        }
    }

}
