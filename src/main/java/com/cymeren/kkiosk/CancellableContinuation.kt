/*
 * Extends Continuation with registration of a cancellation handler taking a Throwable.
 */
package com.cymeren.kkiosk

interface CancellableContinuation<in T> : Continuation<T> {
  public fun invokeOnCancellation(handler: UnaryFunction<Throwable, Unit>)
}
