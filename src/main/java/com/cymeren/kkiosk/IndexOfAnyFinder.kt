package com.cymeren.kkiosk

/**
 * Finds the first occurrence of any of [strings] in the receiver starting from the given index,
 * and returns the index of the occurrence together with the length of the matched string.
 */
class IndexOfAnyFinder(
        private val strings: List<String>,
        private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(input: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val match: Pair<Int, String>? = run {
            // This fast path covers one case-sensitive string, for example "ab" in "xab" from 0
            // gives (1, 2).
            if (!ignoreCase && strings.size == 1) {
                val string = strings.single()
                val index = input.indexOf(string, startIndex)
                return@run if (index < 0) null else Pair(index, string)
            }

            // A negative start is clamped to 0. The range includes input.length, so an empty
            // string matches at the end.
            val indices = startIndex.coerceAtLeast(0)..input.length
            if (input is String) {
                for (index in indices) {
                    // The earliest index wins, and at the same index the first listed string wins,
                    // not the longest. An empty strings list gives null.
                    val matchingString = strings.firstOrNull { it.regionMatches(0, input, index, it.length, ignoreCase) }
                    if (matchingString != null) return@run Pair(index, matchingString)
                }
            } else {
                for (index in indices) {
                    val matchingString = strings.firstOrNull { it.regionMatchesImpl(0, input, index, it.length, ignoreCase) }
                    if (matchingString != null) return@run Pair(index, matchingString)
                }
            }
            null
        }
        // The result is the index and the length, not the matched string.
        return match?.let { Pair(it.first, it.second.length) }
    }
}
