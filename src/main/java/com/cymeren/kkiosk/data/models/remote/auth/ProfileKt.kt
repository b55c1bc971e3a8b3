/*
 * Null names and gender become empty text, and the email is built from the uid.
 */
package com.cymeren.kkiosk.data.models.remote.auth

fun Profile.toUpdateUserRequest(uid: String) =
  UpdateUserRequest(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = "$uid@shop.example",
    birthDay = birthDay,
    birthMonth = birthMonth,
    birthYear = birthYear,
    gender = gender ?: "",
    uid = uid
  )
