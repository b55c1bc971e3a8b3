/*
 * Contract for mapping any throwable to a BaseErrorParser.ErrorResponse.
 */
package com.cymeren.kkiosk.network.error

interface ErrorParser {

    fun parseErrorResponse(throwable: Throwable): BaseErrorParser.ErrorResponse

}
