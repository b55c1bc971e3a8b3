package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.profile.exceptions.InvalidProfileDataException

/**
 * Gender and names may be null; birthDate is a plain Long.
 */
data class SaveProfileEvent(
		val gender: Gender?,
		val firstName: String?,
		val lastName: String?,
		val birthDate: Long
) {
	/** Each missing field gets its message; a birth date must be set and in the past. */
	fun checkForErrors(resources: ResourceProvider) = InvalidProfileDataException(
		genderErrorResId = if (gender == null) R.string.profile_validation_gender else 0,
		firstNameErrorResId = if (firstName.isNullOrBlank()) R.string.profile_validation_firstname else 0,
		lastNameErrorResId = if (lastName.isNullOrBlank()) R.string.profile_validation_lastname else 0,
		birthdayErrorResId = if (birthDate == 0L || birthDate > System.currentTimeMillis()) R.string.profile_validation_wrong_date else 0
	)
}
