/*
 * Declares a single-method interface for three-argument functions, so a lambda can stand in for
 * it.
 */
package com.cymeren.kkiosk

import kotlin.Function

fun interface TriFunction<P1, P2, P3, R> : Function<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
