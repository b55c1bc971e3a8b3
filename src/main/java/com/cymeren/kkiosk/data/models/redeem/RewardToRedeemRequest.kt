package com.cymeren.kkiosk.data.models.redeem

import com.cymeren.kkiosk.SerializedName

/**
 * One offer instance and the amount of it to redeem.
 */
data class RewardToRedeemRequest(
    @SerializedName("OfferInstanceId")
    val offerInstanceId: String,
    @SerializedName("Amount")
    val amount: Int,
)
