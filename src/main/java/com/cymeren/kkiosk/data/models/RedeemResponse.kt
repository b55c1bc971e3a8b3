/*
 * Bundles a redeem reward result together with a point value in one object.
 */
package com.cymeren.kkiosk.data.models

import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse

data class RedeemResponse(
    val redeemRewardResponse: RedeemRewardResponse,
    val point: Point
)
