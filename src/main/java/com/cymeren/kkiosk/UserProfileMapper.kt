/*
 * RxJava mapper that turns a profile response into ProfileState. Phone and birth parts pass
 * through unchanged, and missing names become empty strings.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import io.reactivex.functions.Function

class UserProfileMapper(val viewModel: ProfileViewModel2) :
		Function<UserProfileRespose, ProfileState> {
	override fun apply(response: UserProfileRespose): ProfileState {
		// A null profile makes this throw IllegalArgumentException.
		val profile = requireNotNull(response.profile)
		val phone = profile.phoneNumber
		// Any value other than "f", including null, maps to MALE.
		val gender = if (profile.gender == "f") Gender.FEMALE else Gender.MALE
		val firstName = profile.firstName ?: ""
		val lastName = profile.lastName ?: ""
		val day = profile.birthDay
		val month = profile.birthMonth
		val year = profile.birthYear
		return ProfileState(phone, gender, firstName, lastName, day, month, year)
	}
}
