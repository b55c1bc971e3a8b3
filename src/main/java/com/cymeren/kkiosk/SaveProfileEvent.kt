package com.cymeren.kkiosk

/**
 * Gender and names may be null; birthDate is a plain Long.
 */
data class SaveProfileEvent(
		val gender: Gender?,
		val firstName: String?,
		val lastName: String?,
		val birthDate: Long
)
