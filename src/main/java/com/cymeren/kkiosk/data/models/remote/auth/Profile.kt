/*
 * Holds a user's profile and derives age, adulthood and completeness from separate birth date
 * fields, where zero means unset.
 */
package com.cymeren.kkiosk.data.models.remote.auth

import org.threeten.bp.DateTimeException
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class Profile(
  val firstName: String? = "",
  val lastName: String? = "",
  val nickname: String? = "",
  val address: String? = null,
  val email: String? = null,
  val bio: String? = null,
  val birthDay: Int = 0,
  val birthMonth: Int = 0,
  val birthYear: Int = 0,
  val city: String? = null,
  val country: String? = null,
  val gender: String? = null,
  val hometown: String? = null,
  val username: String = "",
  val languages: String? = "",
  val nationality: String? = "",
  val documentNumber: String? = "",
  val phones: List<Phone>? = null,
  val verified: Boolean? = false
) {

  // An unset or invalid birth date gives no date
  private val birthDate: LocalDate? get() = try { LocalDate.of(birthYear, birthMonth, birthDay) } catch (e: DateTimeException) { null }

  /**
   * Counts whole years up to today, so a birthday not yet reached this year counts one year less.
   */
  private val age: Int? get() = birthDate?.until(LocalDate.now(), ChronoUnit.YEARS)?.toInt()

  /**
   * Null names print as the text null.
   */
  fun fullName() = "${firstName} ${lastName}"

  /**
   * The username doubles as the phone number.
   */
  val phoneNumber: String get() = username

  /**
   * False when the birth date is unset or invalid.
   */
  fun isAdult() = age.let { it != null && it >= 18 }

  /**
   * Nonzero date parts pass here even when they form no real date.
   */
  fun isFilled() =
    !firstName.isNullOrBlank() &&
        !lastName.isNullOrBlank() &&
        !gender.isNullOrBlank() &&
        birthDay != 0 && birthYear != 0 && birthMonth != 0
}
