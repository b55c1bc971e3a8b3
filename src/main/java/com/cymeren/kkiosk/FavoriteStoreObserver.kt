/*
 * Observer that copies a consumed store result's favorite flag onto the fragment's selected map
 * item and onto the matching view-model store, then refreshes that item on the map.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer

import com.cymeren.kkiosk.data.models.MapItem
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.screens.location.LocationFragment

internal class FavoriteStoreObserver<T>(private val fragment: LocationFragment) : Observer<Any> {
    /**
     * Throws ClassCastException if value is not a ResultEvent; a null consume() result or no
     * selected item leaves everything unchanged.
     */
    override fun onChanged(value: Any) {
        ((value as ResultEvent<*>).consume() as Store?)?.let { result ->
            fragment.selectedMapItem?.let { item: MapItem ->
                item.isFavorite = result.isFavorite
                // Keep the matching store in the view model's list in sync
                fragment.viewModel.stores.find { it.id == result.id }?.isFavorite =
                    result.isFavorite
                fragment.updateMapItem(item, true)
            }
        }
    }

}
