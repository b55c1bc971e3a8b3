/*
 * Lazily yields a chain of values: the seed gives the first, each later one applies the next
 * function to the previous, and the first null ends the sequence. hasNext and next share one state
 * field, so each value is computed once and only when asked for.
 */
package com.cymeren.kkiosk

import java.util.NoSuchElementException

class GeneratedSequence<T : Any>(
    private val seed : Function0<T?>,
    private val nextFunction : UnaryFunction<T, T?>

) : Sequence<T> {

    override fun iterator(): Iterator<T> = object: Iterator<T>, Marker {

        private var nextItem: T? = null
        // -2: not started, -1: next item pending, 0: exhausted, 1: item ready
        private var nextState: Int = -2


        private fun calcNext() {
            nextItem = if (nextState == -2) seed() else nextFunction(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }


        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }


        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextItem
            // Marks the following value as pending so the next call derives it from this one.
            nextState = -1
            return result as T
        }
    }
}
