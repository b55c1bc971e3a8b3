package com.cymeren.kkiosk.data.models

/**
 * A store's opening hours as the server sends them: one text a day, Monday first; a null or blank
 * day is closed.
 */
class OpeningHours(val days: List<String?>) {

    /**
     * This is true for an empty list as well.
     */
    val isAlwaysClosed: Boolean
        get() = days.all { it.isNullOrBlank() }

    fun dump(): List<String?> = days

    companion object {
        fun parse(list: List<String?>) = OpeningHours(list)
    }
}
