package com.cymeren.kkiosk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Small helpers of the repositories.
 */
object Extensions {
    /**
     * The returned single-item list is read-only and rejects any change.
     */
    fun <T> singletonList(item: T): List<T> = listOf(item)

    /** Works on the IO scheduler and delivers on the main thread. */
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
