/*
 * Parses error bodies as LbAPIError JSON and keeps their ResponseStatus on the ErrorResponse. Both
 * exception paths meet in the private parseHttpError. If decoding, reading responseStatus or
 * tracking throws, it tracks a plain HTTP error. It then falls back to the status code, or to
 * NO_INTERNET_CODE when the device is offline.
 */
package com.cymeren.kkiosk.network.error

import android.content.Context
import com.google.gson.Gson
import com.cymeren.kkiosk.AnalyticsUtils
import com.cymeren.kkiosk.network.responses.GygiaError
import com.cymeren.kkiosk.network.responses.LbAPIError
import com.cymeren.kkiosk.network.responses.ResponseStatus
import com.cymeren.kkiosk.isNetworkConnected
import retrofit2.HttpException

class LiquidErrorParser(context: Context, gson: Gson, analyticsUtils: AnalyticsUtils) : BaseErrorParser(context, gson, analyticsUtils) {

    override fun parseNetworkExceptionError(exception: NetworkException): ErrorResponse {
        return parseHttpError(exception.errorBody, exception.throwable)
    }

    override fun parseHttpError(exception: HttpException): ErrorResponse {
        val errorBody = exception.response()?.errorBody()?.string()

        return parseHttpError(errorBody, exception)
    }

    private fun parseHttpError(errorBody: String?, throwable: HttpException) : ErrorResponse {
        return try {
            val lbAPIError = gson.fromJson(errorBody, LbAPIError::class.java)
            // For a null body, Gson returns null, so this access throws and sends control to the
            // catch branch.
            val errorStatus = lbAPIError.responseStatus

            analyticsUtils.trackResponseError(errorStatus, throwable)

            getLocalizedErrorResponse(throwable.code(), errorStatus = errorStatus)
        } catch (exception: Exception) {
            analyticsUtils.trackHttpError(throwable)

            if (isNetworkConnected(context)) {
                getLocalizedErrorResponse(throwable.code())
            } else {
                getLocalizedErrorResponse(NO_INTERNET_CODE)
            }
        }
    }

    override fun getLocalizedErrorResponse(code: Int, errorStatus: ResponseStatus?, gygiaError: GygiaError?): ErrorResponse {
        // The server's own message is used when present. A null or empty message, including the
        // case where errorStatus is null, uses the mapped resource text instead. Any gygiaError
        // argument is dropped here.
        val localizedMessage = errorStatus?.message.let {
            if (it.isNullOrEmpty()) {
                getLocalizedMessage(code)
            } else {
                it
            }
        }

        return ErrorResponse(code, localizedMessage, errorStatus)
    }
}
