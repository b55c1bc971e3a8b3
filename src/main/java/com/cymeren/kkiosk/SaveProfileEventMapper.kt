/*
 * Rx mapping function that casts each event to SaveProfileEvent, defers a UserVaRequest against
 * the store repository and wraps the outcome as a Result.
 */
package com.cymeren.kkiosk

import io.reactivex.Completable
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class SaveProfileEventMapper<T, R>(private val owner: ProfileViewModel) :
    Function<T, MaybeSource<Result<R>>> {
    override fun apply(event: T): MaybeSource<Result<R>> =
        Completable.defer(UserVaRequest<R>(owner.storeRepository, (event as SaveProfileEvent))).asResult()
}
