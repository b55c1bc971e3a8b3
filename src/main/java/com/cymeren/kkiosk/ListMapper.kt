/*
 * Rx mapper that casts its input to a list and returns the result of mapper.mapList, cast
 * unchecked to R.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Function

class ListMapper<T, R>(val mapper: MapOwner) : Function<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        val list = t as List<*>
        return mapper.mapList(list) as R
    }
}
