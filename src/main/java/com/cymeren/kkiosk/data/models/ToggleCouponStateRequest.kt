/*
 * Gson payload that identifies a coupon to toggle by user id, content id and schedule id.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class ToggleCouponStateRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("ContentId") val contentId: Int,
    @SerializedName("ScheduleId") val scheduleId: Int
)
