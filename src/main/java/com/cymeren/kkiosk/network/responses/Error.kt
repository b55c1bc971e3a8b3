package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName as wz2

/**
 * Fields are mapped by the wz2 names, not the property names.
 */
@Suppress("UNUSED")
data class Error(
    @wz2("ErrorCode")
    val errorCode: Int,
    @wz2("Message")
    val message: String
)
