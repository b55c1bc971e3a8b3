/*
 * An Rx Consumer that casts each item to Point and stores it in the view model's point LiveData,
 * so it must run on the main thread.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer
import com.cymeren.kkiosk.data.models.Point

class PointObserver<T>(val viewModel: PointViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val point = t as Point
        viewModel.point.value = point
    }

}
