package com.cymeren.kkiosk

import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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

    /** Whether the store is one of the user's favourites, as the favourite button shows it. */
    val isFavorite = ObservableBoolean()

    /** The store after its favourite mark changed, for the screens that show it. */
    @Suppress("UNCHECKED_CAST")
    val storeLiveData: LiveData<ResultEvent<Store?>>
        get() = storeState as LiveData<ResultEvent<Store?>>

    /** The server's answer to a favourite toggle: true when the store is now a favourite. */
    val favoriteLiveData = MutableLiveData<Boolean>()

    /** Intents to start: the map app for navigation. */
    val actions = MutableLiveData<ResultEvent<Intent>>()

    /** Sends the store's new favourite state to the server; one request at a time. */
    fun toggleFavourite() {
        if (isRefreshing.get() == true) return
        isRefreshing.set(true)
        disposables.add(
            storeRepository.toggleFavourite(store.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isFavorite.set(it)
                    favoriteLiveData.value = it
                }, {
                    isRefreshing.set(false)
                    errorMessage.value = ResultEvent(errorParser.parseErrorResponse(it).localizedMessage)
                })
        )
    }

    /** Opens the store's position in a map app. */
    fun navigate() {
        actions.value = ResultEvent(intentUtils.createMapIntent(store.latitude, store.longitude))
    }

    fun trackEvent(event: AnalyticsEvent) {
        analyticsUtils.trackEvent(event)
    }
}
