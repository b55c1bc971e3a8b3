/*
 * Parses error bodies as GygiaError JSON. The HttpException path and the NetworkException path,
 * which carries its body as a string, both meet in the private parseHttpError. That method decodes
 * the body, tracks it and builds the response. If decoding or tracking throws, it tracks a plain
 * HTTP error instead. It then falls back to the status code, or to NO_INTERNET_CODE when the
 * device is offline.
 */
package com.cymeren.kkiosk.network.error

import android.content.Context
import com.google.gson.Gson
import com.cymeren.kkiosk.AnalyticsUtils
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.isNetworkConnected
import com.cymeren.kkiosk.network.responses.GygiaError
import com.cymeren.kkiosk.network.responses.ResponseStatus
import retrofit2.HttpException

class GygiaErrorParser(context: Context, gson: Gson, analyticsUtils: AnalyticsUtils) : BaseErrorParser(context, gson, analyticsUtils) {

    override fun parseNetworkExceptionError(exception: NetworkException): ErrorResponse {
        return parseHttpError(exception.errorBody, exception.throwable)
    }

    override fun parseHttpError(exception: HttpException): ErrorResponse {
        // response() or errorBody() may be null, which yields a null body string.
        val errorBody = exception.response()?.errorBody()?.string()

        return parseHttpError(errorBody, exception)
    }

    private fun parseHttpError(errorBody: String?, throwable: HttpException): ErrorResponse {
        return try {
            val gygiaError = gson.fromJson(errorBody, GygiaError::class.java)

            analyticsUtils.trackGygiaError(gygiaError, throwable)

            getLocalizedErrorResponse(throwable.code(), gygiaError = gygiaError)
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
        // A futurestoreErrorCode changes only the message text; the returned code stays the one
        // passed in. With no GygiaError, the when sees null and uses getLocalizedMessage.
        val localizedMessage = when (gygiaError?.futurestoreErrorCode) {
            50054 -> context.getString(R.string.network_error_generic)
            50037 -> context.getString(R.string.below_min_age_for_app_use_txt)
            else -> getLocalizedMessage(code)
        }

        return ErrorResponse(code, localizedMessage, errorStatus, gygiaError)
    }
}
