package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName as wz2

/**
 * Wraps the ResponseStatus object sent under the ResponseStatus key.
 */
class LbAPIError(
    @wz2("ResponseStatus")
    val responseStatus: ResponseStatus
)
