/*
 * Holds the profile fields sent to update a user; every field defaults to an empty string or zero.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class UpdateUserRequest(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val birthDay: Int = 0,
    val birthMonth: Int = 0,
    val birthYear: Int = 0,
    val gender: String = "",
    val uid: String = ""
)
