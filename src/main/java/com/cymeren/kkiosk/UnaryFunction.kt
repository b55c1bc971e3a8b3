/*
 * A function of one input that can be called with call syntax through operator invoke.
 */
package com.cymeren.kkiosk

interface UnaryFunction<in P1, out R>: FunctionBase<R> {
    operator fun invoke(input: P1): R
}
