/*
 * Unwraps a ChangeEvent to its value; any other input, null included, fails the cast.
 */
package com.cymeren.kkiosk

object ValueExtractor : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = (t as ChangeEvent<Any?>).value
}
