/*
 * Lazily splits input into the index ranges between delimiters, where getNextMatch returns the
 * start and length of the next delimiter at or after an index, or null when there are none. The
 * iterator computes one range ahead in calculateNext and caches it in nextItem; hasNext and next
 * call it only while nextState is -1, so hasNext can be called any number of times before next. A
 * negative nextSearchIndex means the last range is already built.
 */
package com.cymeren.kkiosk

import java.util.NoSuchElementException

class DelimitedRangesSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: CharSequence.(Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var counter: Int = 0

        // Cached nextItem if it was found
        var nextItem: IntRange? = null

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // A positive limit caps the number of ranges, and the last one takes the rest of
                // the input, e.g. limit 2 on "a,b,c" split at commas gives 0..0 and 2..4.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    // The final range runs to the end of the input; it is empty, such as 2..1,
                    // when the input ends with a delimiter.
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                }
                else {
                    val match = input.getNextMatch(nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    }
                    else {
                        val (index, length) = match
                        // The range ends just before the delimiter, and the next range starts
                        // right after it.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // An empty match would be found again at the same index forever, so the
                        // search moves one character on while the range start stays put, e.g. an
                        // empty match at 2 gives currentStartIndex 2 and nextSearchIndex 3.
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
