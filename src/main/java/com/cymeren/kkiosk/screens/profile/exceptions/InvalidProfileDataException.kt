package com.cymeren.kkiosk.screens.profile.exceptions

/** The profile's edits that fail validation: each field's message resource, 0 when valid. */
class InvalidProfileDataException(
    val genderErrorResId: Int,
    val firstNameErrorResId: Int,
    val lastNameErrorResId: Int,
    val birthdayErrorResId: Int
) : Exception("Invalid profile data") {

    /**
     * True when at least one field has a message; all zeros means valid. The arguments run gender,
     * first name, last name, birthday.
     */
    fun hasErrors() = genderErrorResId != 0 || firstNameErrorResId != 0 || lastNameErrorResId != 0 || birthdayErrorResId != 0
}
