/*
 * Gson-mapped payload naming a stamp card by user, content and schedule, with a stamp count and
 * optional friend reference.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class ShareStampCardRequest(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("ContentId")
    val contentId: Int,
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("StampsCount")
    val stampsCount: Int,
    @SerializedName("FriendUserRef")
    val friendUserRef: String?
)
