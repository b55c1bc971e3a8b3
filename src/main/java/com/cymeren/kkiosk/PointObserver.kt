package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.Point

class PointObserver<T>(val viewModel: PointViewModel) : z84<T> {
    override fun d(t: T) {
        // Unchecked cast; emitting anything other than Point throws ClassCastException.
        val point = t as Point
        viewModel.point.j(point)
    }

}
