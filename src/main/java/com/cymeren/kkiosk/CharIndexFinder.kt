package com.cymeren.kkiosk

/**
 * Finds the next index of any of [chars] from a start index, as an (index, length) pair
 */
class CharIndexFinder(
    private val chars: CharArray,
    private val ignoreCase: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(charSequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val charIndex = charSequence.indexOfAny(chars, startIndex, ignoreCase)
        // A match always has length 1 because a single character is found; a negative index means
        // not found.
        return if (charIndex >= 0) Pair(charIndex, 1) else null
    }
}
