/*
 * Applies a favourite toggle result to the store view model. It records the flag on the store,
 * clears refreshing, logs the matching analytics event and republishes the store.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.enums.AnalyticsEvent

class FavouriteObserver<T>(val viewModel: StoreViewModel) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The emitted value must be a Boolean; null or other types throw.
        val isFavorite = value as Boolean
        val store = viewModel.store
        store.isFavorite = isFavorite
        viewModel.isLoading.set(viewModel.store.isFavorite)
        viewModel.isRefreshing.set(false)
        viewModel.trackEvent(if (isFavorite) AnalyticsEvent.STORE_FAVORITED else AnalyticsEvent.STORE_UNFAVORITED)
        viewModel.storeState.setValue(ResultEvent(viewModel.store))
    }
}
