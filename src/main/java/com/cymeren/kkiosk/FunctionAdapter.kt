/*
 * Adapts a Kotlin lambda to Function, with apply calling it directly.
 */
package com.cymeren.kkiosk

class FunctionAdapter<T, R : Any>(val f: (T) -> R?) : Function<T, R> {
  override fun apply(t: T): R = f(t) as R
}
