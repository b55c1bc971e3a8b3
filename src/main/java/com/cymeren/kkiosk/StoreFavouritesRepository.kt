/*
 * Supplies the store list and toggles whether a store is a user favourite. Lists come first from
 * the cache, then from the remote source, and each remote list is written back to the cache. Every
 * list emitted passes the open-store filter and then favourite marking. Toggling edits the user's
 * preferred store ids, sends them to the user source and answers whether the store is now a
 * favourite.
 */
package com.cymeren.kkiosk

import android.security.keystore.UserNotAuthenticatedException
import com.cymeren.kkiosk.data.models.remote.UpdateUserFavouritesEntity
import com.cymeren.kkiosk.data.models.store.Store
import io.reactivex.Observable
import io.reactivex.Single
import java.util.function.Supplier

interface StoreFavouritesRepository {
    fun getStores(): Observable<List<Store>>

    fun toggleFavourite(storeId: Int): Single<Boolean>

    class Impl(
        private val storeDataSource: StoreDataSource,
        private val userDataSource: UserRepository,
        private val preferenceManager: PreferenceManager
    ) : StoreFavouritesRepository {
        override fun getStores(): Observable<List<Store>> {
            val remoteStores = Observable.defer(RemoteStoresSupplier(storeDataSource))
                .doOnNext(
                    StoreCacheWriter(
                        storeDataSource
                    )
                )
            val localStores = Observable.fromCallable(storeDataSource::getCachedStores)

            // concat emits the cached list before it subscribes to the remote source, so a caller
            // can receive two lists.
            return Observable.concat(localStores, remoteStores).map(OpenStoreFilter)
                .map(MarkFavoriteStores(FavoriteStoresFunction(storeDataSource)))
        }

        override fun toggleFavourite(storeId: Int): Single<Boolean> {
            // If the user data or the user id is missing, the result is a
            // UserNotAuthenticatedException error.
            return preferenceManager.getUserData()?.let {
                preferenceManager.getUserId()?.let { id ->
                    val selectedPreferredStores = it.selectedPreferredStores?.toMutableList()
                        ?: mutableListOf()
                    // The id is flipped: with [3, 7], id 7 gives [3], and id 5 gives [3, 7, 5].
                    if (selectedPreferredStores.contains(storeId)) {
                        selectedPreferredStores.remove(storeId)
                    } else {
                        selectedPreferredStores.add(storeId)
                    }
                    userDataSource.updateLbUser(
                        id,
                        UpdateUserFavouritesEntity(
                            id, selectedPreferredStores
                        )
                    ).toSingle(FavouriteStoreSupplier(selectedPreferredStores, storeId)::get)
                }
            } ?: Single.error(UserNotAuthenticatedException())
        }

        // Runs after the update completes and checks the edited list, so true means the store is
        // now a favourite.
        class FavouriteStoreSupplier(
            private val list: MutableList<Int>,
            private val storeId: Int
        ) :
            Supplier<Boolean> {
            override fun get(): Boolean = list.contains(storeId)

        }

    }
}
