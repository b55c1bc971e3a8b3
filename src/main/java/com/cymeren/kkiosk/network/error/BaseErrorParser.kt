/*
 * Turns any throwable from a network call into an ErrorResponse that holds a numeric code and a
 * user-facing string. parseErrorResponse dispatches on the exception type. NetworkException and
 * HttpException go to the subclass's body parsing, while CustomException, UnknownHostException and
 * UserNotAuthenticatedException map to local codes through getLocalizedErrorResponse. Subclasses
 * decide how a response body adds detail, and they fall back to getLocalizedMessage, which maps
 * codes to string resources. Connectivity is checked at parse time, so the same exception can
 * yield different codes depending on network state. The gson and analyticsUtils fields are used by
 * subclasses to decode bodies and track errors.
 */
package com.cymeren.kkiosk.network.error

import android.content.Context
import android.security.keystore.UserNotAuthenticatedException
import com.google.gson.Gson
import com.cymeren.kkiosk.AnalyticsUtils
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.data.models.CustomException
import com.cymeren.kkiosk.isNetworkConnected
import com.cymeren.kkiosk.network.responses.GygiaError
import com.cymeren.kkiosk.network.responses.ResponseStatus
import java.net.UnknownHostException
import retrofit2.HttpException

abstract class BaseErrorParser (
    val context: Context,
    val gson: Gson,
    val analyticsUtils: AnalyticsUtils
) : ErrorParser {

    /**
     * These app-local codes share the code field of ErrorResponse with HTTP status codes that
     * subclasses pass in.
     */
    companion object {
        const val UNKNOWN_ERROR_CODE = 1
        const val NO_INTERNET_CODE = 2
        const val SSL_HANDSHAKE_ERROR = 3
        const val USER_NOT_AUTHENTICATED = 4
        const val SHARE_RESERVATION_ERROR = 55
        /**
         * This value is compared against ResponseStatus.errorCode in isJoinUserGroupError, not
         * against the top-level code.
         */
        const val USER_UPDATE_ERROR = 44
    }

    abstract fun parseNetworkExceptionError(throwable: NetworkException): ErrorResponse

    abstract fun parseHttpError(throwable: HttpException): ErrorResponse

    abstract fun getLocalizedErrorResponse(code: Int, errorStatus: ResponseStatus? = null, gygiaError: GygiaError? = null): ErrorResponse

    /**
     * Any code not listed falls to else and gets the generic text, the same text
     * UNKNOWN_ERROR_CODE gets. For example, an HTTP status of 503 passed by a subclass lands here.
     */
    fun getLocalizedMessage(code: Int): String {
        return when (code) {
            SSL_HANDSHAKE_ERROR -> {
                context.getString(R.string.network_error_wrong_date_time)
            }
            NO_INTERNET_CODE -> {
                context.getString(R.string.network_error_no_internet)
            }
            USER_NOT_AUTHENTICATED -> {
                context.getString(R.string.network_error_user_not_authenticated)
            }
            UNKNOWN_ERROR_CODE -> {
                context.getString(R.string.network_error_generic)
            }
            SHARE_RESERVATION_ERROR -> {
                context.getString(R.string.share_dialog_connection_error)
            }
            else -> {
                context.getString(R.string.network_error_generic)
            }
        }
    }

    override fun parseErrorResponse(throwable: Throwable): ErrorResponse {
        return when (throwable) {
            is NetworkException -> {
                parseNetworkExceptionError(throwable)
            }
            is HttpException -> {
                parseHttpError(throwable)
            }
            is CustomException -> {
                getLocalizedErrorResponse(throwable.code, throwable.errorStatus)
            }
            is UnknownHostException -> {
                // A host lookup failure is reported as no internet only when the device is
                // offline; otherwise it becomes the unknown code.
                getLocalizedErrorResponse(
                    if (isNetworkConnected(context)) {
                        UNKNOWN_ERROR_CODE
                    } else {
                        NO_INTERNET_CODE
                    }
                )
            }
            is UserNotAuthenticatedException -> {
                getLocalizedErrorResponse(USER_NOT_AUTHENTICATED)
            }
            else -> {
                if (isNetworkConnected(context)) {
                    // When the device is online, the raw exception message is kept without
                    // localization, and it becomes empty if the throwable has none. This branch
                    // skips getLocalizedErrorResponse.
                    ErrorResponse(UNKNOWN_ERROR_CODE, throwable.message ?: "")
                } else {
                    getLocalizedErrorResponse(NO_INTERNET_CODE)
                }
            }
        }
    }

    class ErrorResponse(
        val code: Int,
        val localizedMessage: String,
        val errorStatus: ResponseStatus? = null,
        val gygiaError: GygiaError? = null
    ) {
        fun isGygiaError() = gygiaError != null

        fun isValoraUserDeletedError() = isGygiaError() && gygiaError?.futurestoreErrorCode == 50053

        fun isValoraRequireRegistrationError() = isGygiaError() && gygiaError?.futurestoreErrorCode == 50001

        fun isLbUserDeletedError() = errorStatus?.isDeletedUserError() ?: false

        /**
         * Comparing errorCode against a non-null Int lets Kotlin smart-cast errorStatus to
         * non-null for the second call, which only runs when the code is 44.
         */
        fun isJoinUserGroupError() = errorStatus?.errorCode == USER_UPDATE_ERROR && errorStatus.isJoinGroupError()
    }
}
