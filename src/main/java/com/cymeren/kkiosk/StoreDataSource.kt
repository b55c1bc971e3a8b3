package com.cymeren.kkiosk

import android.content.Context
import com.cymeren.kkiosk.data.models.UserData
import com.cymeren.kkiosk.data.models.store.Store
import com.cymeren.kkiosk.network.LbApi
import com.google.gson.Gson

/**
 * Gives the signed-in user whose favourite stores are marked.
 */
fun interface CurrentUserSource {
    fun currentUser(): UserData?
}

/**
 * Where the favourite marks come from.
 */
interface StoresSource {
    val userSource: CurrentUserSource
}

/**
 * The stores: fetched from the server (see [StoreListProvider]), kept as JSON in preferences,
 * and the user whose favourites are marked.
 */
class StoreDataSource(
    context: Context,
    override val api: LbApi,
    requestSigner: RequestSigner,
    private val preferenceManager: PreferenceManager,
    private val gson: Gson
) : StoreDependencies, StoresSource {

    /**
     * Its own preferences file, apart from the tokens file.
     */
    private val preferences = context.getSharedPreferences(STORE_CACHE, Context.MODE_PRIVATE)

    override val signer = StoreRequestSigner(requestSigner)

    /**
     * A new Schedulers, not the injected single.
     */
    override val schedulers = Schedulers()

    /**
     * Read on each call, so the user of that moment is used.
     */
    override val userSource = CurrentUserSource { preferenceManager.getUserData() }

    /** The stores last fetched, or an empty list before the first fetch. */
    fun getCachedStores(): List<Store> =
        preferences.getString(STORES, null)?.let { gson.fromJson<List<Store>>(it, StoreListToken().type) }
            ?: emptyList()

    /**
     * The whole list is rewritten as one JSON string; apply() writes in the background.
     */
    fun saveStores(stores: List<Store>) {
        preferences.edit().putString(STORES, gson.toJson(stores)).apply()
    }

    /**
     * Renaming these keys leaves the old cache unread, so reads are empty until the next fetch.
     */
    private companion object {
        const val STORE_CACHE = "com.cymeren.kkiosk.stores"
        const val STORES = "stores"
    }
}
