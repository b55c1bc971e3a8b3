package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class StoreViewModel(
        val intentUtils: IntentFactory,
        val userRepository: UserRepository,
        val storeRepository: StoreFavouritesRepository,
        val analyticsUtils: AnalyticsUtils,
        val errorParser: LiquidErrorParser
) : BaseViewModel() {
    /**
     * Store results are wrapped in ResultEvent before observers see them.
     */
    val storeState = MutableLiveData<ResultEvent<Store>>()
    val errorMessage = MutableLiveData<ResultEvent<String>>()
    /**
     * Both flags start as null until first set.
     */
    val isLoading = ObservableField<Boolean>()
    val isRefreshing = ObservableField<Boolean>()

    /**
     * Reading store before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var store: Store

    fun trackEvent(event: AnalyticsEvent) {
        ViewUtils.trackEvent(analyticsUtils, event)
    }
}
