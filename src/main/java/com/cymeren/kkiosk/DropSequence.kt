package com.cymeren.kkiosk

/**
 * A sequence that skips the first [count] values of the underlying [source] and returns the rest.
 *
 * @property source The source sequence.
 * @property count The number of elements to skip.
 *
 * @throws[IllegalArgumentException] when the [count] is negative.
 */
class DropSequence<T>(
        private val source: Sequence<T>,
        private val count: Int
) : Sequence<T>, SkippableFlow<T> {

    /**
     * Negative counts are rejected here. This also makes invoke with a negative n throw when it
     * builds DropSequence(this, n).
     */
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Returns a sequence that skips [n] more elements.
     * @see SkippableFlow
     */
    override fun skip(n: Int) : Sequence<T> = when (val newCount: Int = count + n) {
        in Int.MIN_VALUE..-1 -> DropSequence(this, n)
        else -> DropSequence(source, newCount)
    }

    /**
     * Each call starts a fresh source iterator with the full count to skip. For example, count 2
     * over 1, 2, 3, 4 yields 3 and 4.
     */
    override fun iterator() : Iterator<T> {
        return object : Iterator<T> {
            /**
             * Every iterator owns its own source iterator and remaining count, so two iterators
             * never affect each other.
             */
            val iterator = source.iterator()
            /**
             * remaining is shared by hasNext and next, so the skipping happens only once.
             */
            var remaining = count

            fun drop() {
                // If the source is shorter than count, the iterator simply ends with nothing left.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    remaining--
                }
            }

            override fun hasNext(): Boolean {
                drop()
                return iterator.hasNext()
            }

            override fun next(): T {
                drop()
                // When nothing is left after skipping, this throws just as the source iterator
                // does.
                return iterator.next()
            }
        }
    }
}
