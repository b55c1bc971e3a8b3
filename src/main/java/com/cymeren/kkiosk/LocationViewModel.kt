package com.cymeren.kkiosk

import android.app.Activity
import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.android.schedulers.AndroidSchedulers
import com.cymeren.kkiosk.data.models.MapItem
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class LocationViewModel(
    val locationManager: LocationHelper,
    val storeRepository: StoreFavouritesRepository,
    val analyticsUtils: AnalyticsUtils,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {
    val messageLiveData = MutableLiveData<ResultEvent<String>>()

    var location: Location? = null

    /**
     * Starts empty so callers never see null before any stores are loaded.
     */
    var stores: List<Store> = emptyList()
    val mapItemsLiveData = MutableLiveData<List<MapItem>>()
    var isLoading = ObservableBoolean(false)

    /** Set when the stores could not be loaded; a non-empty list clears it. */
    val isError = ObservableBoolean(false)

    /** A camera position the user chose; while set, the camera is not fitted to the favourites. */
    var cameraBounds: LatLngBounds? = null

    /**
     * Asks for the device's location (permission and settings first), then loads the stores; a
     * failure is shown as a message and the stores load anyway.
     */
    fun requestLocation(activity: Activity) {
        isLoading.set(true)
        locationManager.requestLastLocation(activity, {
            location = it
            loadStores()
        }, {
            messageLiveData.value = ResultEvent(it)
            loadStores()
        })
    }

    /** The cached stores first, then the server's; open stores only, favourites marked. */
    fun loadStores() {
        disposables.add(
            storeRepository.getStores()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isLoading.set(false) }
                .subscribe(StoreListObserver<List<Store>>(this), {
                    isError.set(true)
                    messageLiveData.value = ResultEvent(errorParser.parseErrorResponse(it).localizedMessage)
                })
        )
    }

    /**
     * LOCATION_VIEWED is logged once per view model instance, as soon as it is created.
     */
    init {
        trackEvent(AnalyticsEvent.LOCATION_VIEWED)}

    fun trackEvent(event: AnalyticsEvent) {
        analyticsUtils.trackEvent(event)
    }
}
