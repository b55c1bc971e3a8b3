package com.cymeren.kkiosk

import android.location.Location
import com.cymeren.kkiosk.data.models.MapItem
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class LocationViewModel(
    val locationManager: AppLocationManager,
    val storeRepository: StoreRepository,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {
    val messageLiveData = LiveValue<ResultEvent<String>>()

    var location: Location? = null

    /**
     * Starts empty so callers never see null before any stores are loaded.
     */
    var stores: List<Store> = emptyList()
    val mapItemsLiveData = LiveValue<List<MapItem>>()
    var isLoading = ObservableFlag(false)

    /**
     * LOCATION_VIEWED is logged once per view model instance, as soon as it is created.
     */
    init {
        trackEvent(AnalyticsEvent.LOCATION_VIEWED)}

    fun trackEvent(event: AnalyticsEvent) {
        analyticsUtils.logEvent(event)
    }
}
