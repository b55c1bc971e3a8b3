package com.cymeren.kkiosk

/** The member's gender, sent to the profile API as "m" or "f". */
enum class Gender { MALE, FEMALE }
