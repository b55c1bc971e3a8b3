/*
 * Error body whose ResponseStatus is read from the JSON key "ResponseStatus".
 */
package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName

class LbAPIError(
    @SerializedName("ResponseStatus")
    val responseStatus: ResponseStatus
)
