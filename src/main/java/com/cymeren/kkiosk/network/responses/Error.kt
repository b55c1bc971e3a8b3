package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Fields are mapped by the SerializedName names, not the property names.
 */
@Suppress("UNUSED")
data class Error(
    @SerializedName("ErrorCode")
    val errorCode: Int,
    @SerializedName("Message")
    val message: String
)
