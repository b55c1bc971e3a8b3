package com.cymeren.kkiosk

import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * Takes care of mapping http errors, other errors are forwarded as-is
 *
 *
 * Will try to map the error to an API specific error through the current session
 */
object HttpErrorMapper : Function<Throwable, Single<Throwable>?> {
    /**
     * Anything other than an HttpException, including null, goes to Single.error unchanged.
     */
    override fun apply(error: Throwable?): Single<Throwable> {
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

            return Single.error(apiError)

        }
        return Single.error(error)
    }
}
