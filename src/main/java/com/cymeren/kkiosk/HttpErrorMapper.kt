package com.cymeren.kkiosk

import io.reactivex.Single as n84
import io.reactivex.functions.Function as a94
import retrofit2.HttpException

/**
 * Takes care of mapping http errors, other errors are forwarded as-is
 *
 *
 * Will try to map the error to an API specific error through the current session
 */
object HttpErrorMapper : a94<Throwable, n84<Throwable>?> {
    /**
     * Anything other than an HttpException, including null, goes to n84.error unchanged.
     */
    override fun apply(error: Throwable?): n84<Throwable> {
        if (error is HttpException) {
            var apiError: Throwable = error

            val session = SessionHolder.sessionManager
            // With no session, or a null result from handleError, the original HttpException is
            // passed on.
            if (session != null) {
                val s = session.handleError(error)
                if (s != null) {
                    apiError = s
                }
            }

            return n84.error(apiError)

        }
        return n84.error(error)
    }
}
