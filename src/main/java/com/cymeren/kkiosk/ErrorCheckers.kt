package com.cymeren.kkiosk

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The API calls' error checks: an HTTP error goes through [HttpErrorMapper], which lets the
 * session turn it into the API's own error (and log out a deleted user).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Single<T>.addErrorChecker(): Single<T> =
    onErrorResumeNext { error: Throwable -> HttpErrorMapper.apply(error) as Single<T> }

/**
 * Same as addErrorChecker.
 */
fun <T> Single<T>.toApiSingle(): Single<T> = addErrorChecker()

/**
 * The mapped Single's value is dropped, so only its error reaches the Completable.
 */
fun Completable.addCompletableErrorChecker(): Completable =
    onErrorResumeNext { error: Throwable -> HttpErrorMapper.apply(error).ignoreElement() }
