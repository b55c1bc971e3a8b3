/*
 * Gson model of a reward redemption reply, carrying transaction details, the redeemed offers and
 * the success or reject codes and messages.
 */
package com.cymeren.kkiosk.data.models.redeem

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RedeemRewardResponse(
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("Timestamp")
    val timestamp: Date,
    @SerializedName("TotalValue")
    val totalValue: Int,
) {
    @SerializedName("ShopOffers")
    var rewards: List<RewardToRedeemRequest>? = null
        private set
    @SerializedName("SuccessCode")
    val successCode: String = ""
    @SerializedName("SuccessMessage")
    val successMessage: String = ""
    @SerializedName("RejectCode")
    val rejectCode: String = ""
    @SerializedName("RejectMessage")
    val rejectMessage: String = ""

    /**
     * True only when SuccessCode is exactly "OK"; any other value, such as a reject, counts as
     * failure.
     */
    val isSuccess get() = successCode == "OK"
}
