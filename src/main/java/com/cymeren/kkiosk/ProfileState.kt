package com.cymeren.kkiosk

/** The profile screen's content: the member's phone, gender, names and birth date (0 = unset). */
data class ProfileState(
    val phone: String,
    val gender: Gender,
    val firstName: String,
    val lastName: String,
    val day: Int,
    val month: Int,
    val year: Int
)

/** The profile has arrived: the refresh indicator goes. */
object HideRefreshingEvent
