/*
 * Copies a store taken from a one-shot event into the session view model's selected-store event as
 * a new event.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.screens.location.StoreActionsMenuFragment

class StoreSelectionObserver(val storeActionsMenuFragment: StoreActionsMenuFragment) :
    Observer<ResultEvent<Store?>> {
    override fun onChanged(storeEvent: ResultEvent<Store?>) {
        // Only a non-null result of consume is forwarded.
        storeEvent.consume()?.let { store ->
            storeActionsMenuFragment.sessionViewModel.selectedStoreEvent.setValue(ResultEvent(store))
        }
    }
}
