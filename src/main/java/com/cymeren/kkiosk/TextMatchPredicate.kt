/*
 * Function that maps a range to CharSequenceUtils.substring of the held text.
 */
package com.cymeren.kkiosk


class TextMatchPredicate(val text: CharSequence) : (IntRange) -> Any? {
    override fun invoke(range: IntRange) = CharSequenceUtils.substring(text, range)
}
