/*
 * Gson-mapped share result with an enum result code, a required result message and an optional
 * extra message.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.enums.ShareResultCode

data class ShareResponse(
    @SerializedName("ResultCode")
    val resultCode: ShareResultCode,

    @SerializedName("ResultMessage")
    val resultMessage: String,

    @SerializedName("Message")
    val message: String?
)
