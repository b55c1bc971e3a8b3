package com.cymeren.kkiosk

class TextMatchPredicate(val text: CharSequence) : (IndexRange) -> Any? {
    /**
     * Returns CharSequenceUtils.substring's result for the range over the stored text.
     */
    override fun invoke(range: IndexRange) = CharSequenceUtils.substring(text, range)
}
