/*
 * Request body for confirming a coupon share, carrying only the user id as "UserId".
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class ShareCouponConfirmationRequest (
    @SerializedName("UserId")
    val userId: String
)
