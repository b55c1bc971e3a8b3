/*
 * Error payload holding a status string and a numeric error code.
 */
package com.cymeren.kkiosk.network.responses

data class GygiaError(
    val status: String,
    val futurestoreErrorCode: Int
)
