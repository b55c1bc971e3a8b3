/*
 * Username and password pair; toLoginPerformRequest fills password from encodedPassword.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class LoginPerformRequest(
    val username: String,
    val password: String
)
