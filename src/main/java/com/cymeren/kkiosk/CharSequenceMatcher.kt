/*
 * Returns the part of the wrapped sequence covered by an inclusive index range.
 */
package com.cymeren.kkiosk

internal class CharSequenceMatcher(private val sequence: CharSequence): UnaryFunction<IntRange, CharSequence> {
    override fun invoke(input: IntRange): CharSequence = sequence.substring(input)
}
