package com.cymeren.kkiosk

import kotlin.ranges.IntRange as IndexRange

class TextMatchPredicate(val text: CharSequence) : (IndexRange) -> Any? {
    /**
     * Returns CharSequenceUtils.substring's result for the range over the stored text.
     */
    override fun invoke(range: IndexRange) = CharSequenceUtils.substring(text, range)
}
