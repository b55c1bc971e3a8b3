package com.cymeren.kkiosk

/**
 * Forwards every throwable to reporter.onError without filtering or wrapping.
 */
class ErrorReporter2<T>(private val reporter: ErrorReporter) : z84<Throwable> {
    override fun d(t: Throwable) {
        reporter.onError(t)
    }
}
