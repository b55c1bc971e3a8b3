/*
 * Pushes each emitted Point into the view model's points LiveData, including null.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.Point
import io.reactivex.functions.Consumer

class PointConsumer(val viewModel: RewardDetailViewModel): Consumer<Point> {

    override fun accept(point: Point?) {
        // Setting value directly requires the main thread.
        viewModel.pointsLiveData.value = point
    }
}
