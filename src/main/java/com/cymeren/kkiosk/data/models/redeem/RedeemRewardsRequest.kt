/*
 * Gson request body with the user, payment provider, basket total and the offer instances to
 * redeem.
 */
package com.cymeren.kkiosk.data.models.redeem

import com.google.gson.annotations.SerializedName

data class RedeemRewardsRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("PaymentProviderId")
    val paymentProviderId: String,
    @SerializedName("TotalBasketValue")
    val totalBasketValue: Int,
    @SerializedName("ShopOffers")
    val rewards: List<RewardToRedeemRequest>,
)
