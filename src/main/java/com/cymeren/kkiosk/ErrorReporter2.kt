/*
 * Rx error consumer that hands every Throwable to the view model's onError.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ErrorReporter2<T>(private val reporter: VerifyCodeViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        reporter.onError(t)
    }
}
