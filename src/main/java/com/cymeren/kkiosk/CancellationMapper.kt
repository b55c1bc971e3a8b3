/*
 * Provides one shared instance whose apply ignores its argument and returns a Single failing with
 * a new CancellationException.
 */
package com.cymeren.kkiosk

import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.CancellationException

// Turns any upstream error into a cancellation.
internal object CancellationMapper : Function<Throwable?, SingleSource<Any>> {
    override fun apply(value: Throwable?): SingleSource<Any> {
        return Single.error(CancellationException())
    }
}
