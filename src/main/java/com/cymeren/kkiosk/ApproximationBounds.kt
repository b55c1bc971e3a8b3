/*
 * Holds a lower and an upper value of one type; equality and hash depend on both values, so pairs
 * with equal ends match.
 */
package com.cymeren.kkiosk

class ApproximationBounds<T>(val lower: T, val upper: T) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is ApproximationBounds<*> &&
                lower == other.lower && upper == other.upper
    }

    override fun hashCode(): Int {
        return 31 * lower.hashCode() + upper.hashCode()
    }

    override fun toString(): String = "ApproximationBounds(lower=$lower, upper=$upper)"
}
