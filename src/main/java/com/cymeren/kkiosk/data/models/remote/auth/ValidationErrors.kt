/*
 * Pairs an error code and message with the name of the failing field.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class ValidationErrors(
    val errorCode: Int,
    val fieldName: String,
    val message: String
)
