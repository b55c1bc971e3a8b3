/*
 * Pairs the fixed redeem reward response with each incoming point as a RedeemResponse,
 * unchecked-cast to the result type.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Function
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.RedeemResponse
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse

class RedeemResultWrapper<T, R>(val redeemResponse: RedeemRewardResponse) : Function<T, R> {
    override fun apply(point: T) = RedeemResponse(redeemResponse, point as Point) as R
}
