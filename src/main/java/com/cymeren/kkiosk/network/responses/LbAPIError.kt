package com.cymeren.kkiosk.network.responses

import com.cymeren.kkiosk.wz2

/**
 * Wraps the ResponseStatus object sent under the ResponseStatus key.
 */
class LbAPIError(
    @wz2("ResponseStatus")
    val responseStatus: ResponseStatus
)
