/*
 * Steps from first toward last by step, deciding from the sign of step whether any values exist,
 * so 5 to 1 with step 1 yields nothing. Iteration stops only when the value equals last, so last
 * must be a value that first plus multiples of step reaches.
 */
package com.cymeren.kkiosk

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching last yields it once and clears hasNext, and a later call throws, e.g. 1 to 5
        // step 2 gives 1, 3, 5.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
