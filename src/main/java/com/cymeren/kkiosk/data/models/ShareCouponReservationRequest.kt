/*
 * Request to reserve a shared coupon for a user and schedule, where the friend reference may be
 * null.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class ShareCouponReservationRequest(
    @SerializedName("UserId")
    val userId: String,

    @SerializedName("ScheduleId")
    val scheduleId: Int,

    @SerializedName("FriendUserRef")
    val friendUserRef: String?
)
