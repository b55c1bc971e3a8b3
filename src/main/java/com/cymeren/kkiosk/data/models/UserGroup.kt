package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

/** A loyalty group (offer group or discount group) and whether the member belongs to it. */
data class UserGroup(
    @SerializedName("GroupId") val groupId: String,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("IsUserMember") val isUserMember: Boolean = false,
    @SerializedName("UserCode") val userCode: String? = null
)
