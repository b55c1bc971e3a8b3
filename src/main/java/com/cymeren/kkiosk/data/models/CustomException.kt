package com.cymeren.kkiosk.data.models

import com.cymeren.kkiosk.network.responses.ResponseStatus

/** An error the app raises itself, with the code the error parsers map to a message. */
class CustomException(val code: Int, val errorStatus: ResponseStatus? = null) : Exception("Error $code")
