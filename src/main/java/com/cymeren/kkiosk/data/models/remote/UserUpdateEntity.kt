/*
 * User update body keyed by UserId; the group list and the Culture locale are optional and default
 * to null.
 */
package com.cymeren.kkiosk.data.models.remote

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class UserUpdateEntity(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("UserGroups")
    val userGroups: List<UserGroupEntity>? = null,
    @SerializedName("Culture")
    val locale: Locale? = null
)
