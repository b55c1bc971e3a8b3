/*
 * Holds the SMS template string that Gson reads from the "SmsTemplate" JSON field.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class RecruiteResponse(
    @SerializedName("SmsTemplate")
    val smsTemplate: String,
)
