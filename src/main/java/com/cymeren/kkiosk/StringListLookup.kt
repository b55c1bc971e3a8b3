/*
 * Maps a string to a list of strings; Empty always returns none.
 */
package com.cymeren.kkiosk

interface StringListLookup {
    fun lookup(str: String): List<String>

    object Empty : StringListLookup {
        override fun lookup(str: String): List<String> {
            return emptyList()
        }
    }
}
