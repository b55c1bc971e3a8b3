/*
 * Maps any throwable into an Outcome that holds its failure.
 */
package com.cymeren.kkiosk

object ThrowableToResultMapper : Function<Throwable, Outcome<Any?>> {
    override fun apply(it: Throwable): Outcome<Any?> {
        return Outcome(createFailure(it))
    }
}
