/*
 * Adapts a java.util.regex Matcher to Kotlin's MatchResult and leaves the other members to
 * subclasses; group values come from a list view built once.
 */
package com.cymeren.kkiosk

import java.util.regex.Matcher

abstract class RegexMatchResult(
    private val matcher: Matcher,
    input: CharSequence
) : MatchResult {

    // Created on first access and reused afterwards.
    private var cachedGroupValues: List<String>? = null

    override val destructured: MatchResult.Destructured
        get() = super.destructured

    override val groupValues: List<String>
        get() {
            if (cachedGroupValues == null) {
                cachedGroupValues = object : AbstractList<String>() {
                    override val size: Int get() = matcher.groupCount() + 1
                    // Groups that took no part in the match read as empty strings rather than
                    // null.
                    override fun get(index: Int): String = matcher.group(index) ?: ""
                }
            }
            return cachedGroupValues!!
        }
}
