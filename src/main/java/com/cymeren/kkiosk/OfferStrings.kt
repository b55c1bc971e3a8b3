package com.cymeren.kkiosk

/**
 * Looks up strings and flags by index.
 */
interface OfferStrings {

    /**
     * All lookups take the same position index.
     */
    fun getLabel(position: Int): String

    fun isActive(position: Int): Boolean

    fun getDescription(position: Int): String
}
