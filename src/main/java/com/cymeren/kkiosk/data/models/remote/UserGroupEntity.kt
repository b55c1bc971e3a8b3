/*
 * Gson model of one group for a user, with a membership flag and a nullable UserCode.
 */
package com.cymeren.kkiosk.data.models.remote

import com.google.gson.annotations.SerializedName

data class UserGroupEntity(
    @SerializedName("GroupId")
    val groupId: String,
    @SerializedName("IsUserMember")
    val isUserMember: Boolean,
    @SerializedName("UserCode")
    val userCode: String?
)
