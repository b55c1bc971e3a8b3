package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.enums.AnalyticsEvent

class FavouriteObserver<T>(val viewModel: StoreViewModel) : Observer<Any?> {
    override fun onChanged(b: Any?) {
        val it = b as Boolean
        val store = viewModel.store
        // Update the store first, because the loading emit and the published result both read it
        // back.
        store.isFavorite = it
        viewModel.isLoading.set(viewModel.store.isFavorite)
        viewModel.isRefreshing.set(false)
        viewModel.trackEvent(if (it) AnalyticsEvent.STORE_FAVORITED else AnalyticsEvent.STORE_UNFAVORITED)
        viewModel.storeState.setValue(ResultEvent(viewModel.store))
    }
}
