/*
 * Pairs a language code with a message text; both default to empty strings.
 */
package com.cymeren.kkiosk.network.responses

@Suppress("UNUSED")
class ErrorMessage(
    val lang: String = "",
    val value: String = ""
)
