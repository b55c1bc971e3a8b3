package com.cymeren.kkiosk

import io.reactivex.Observable
import io.reactivex.Single

/** The first result of a stream that gives one result. */
fun <T> Observable<T>.unwrapSingleResultModel(): Single<T> = firstOrError()
