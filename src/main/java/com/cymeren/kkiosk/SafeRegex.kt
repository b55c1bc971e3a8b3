/*
 * Wraps a compiled Pattern: matches tests the whole input, replace substitutes every match, and
 * toString gives the pattern's text.
 */
package com.cymeren.kkiosk

import java.io.Serializable
import java.util.regex.Pattern

class SafeRegex(pattern: String) : Serializable {

    /**
     * Compiled once at construction, so an invalid pattern throws right away.
     */
    private val nativePattern = Pattern.compile(pattern)

    fun matches(input: CharSequence): Boolean = nativePattern.matcher(input).matches()

    fun replace(input: CharSequence, replacement: String): String = nativePattern.matcher(input).replaceAll(replacement)

    override fun toString(): String = nativePattern.toString()
}
