/*
 * Wraps an HttpException with its error body held as text.
 */
package com.cymeren.kkiosk.network.error

import retrofit2.HttpException

class NetworkException(
    val errorBody: String = "",
    val throwable: HttpException
) : RuntimeException()
