/*
 * Request body carrying only the username, as a data class.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class LoginInitRequest(
    val username: String
)
