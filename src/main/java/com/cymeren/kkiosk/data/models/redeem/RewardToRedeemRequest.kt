/*
 * Pairs an offer instance id with an amount; used in both redemption requests and responses.
 */
package com.cymeren.kkiosk.data.models.redeem

import com.google.gson.annotations.SerializedName

data class RewardToRedeemRequest(
    @SerializedName("OfferInstanceId")
    val offerInstanceId: String,
    @SerializedName("Amount")
    val amount: Int,
)
