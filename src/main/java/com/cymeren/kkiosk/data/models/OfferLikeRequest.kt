package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

/** Likes or unlikes an offer for the member. */
data class OfferLikeRequest(
    @SerializedName("UserId") val userId: String,
    @SerializedName("ContentId") val contentId: Int,
    @SerializedName("ScheduleId") val scheduleId: Int,
    @SerializedName("Like") val like: Boolean
)
