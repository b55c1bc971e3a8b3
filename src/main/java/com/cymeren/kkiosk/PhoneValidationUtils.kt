package com.cymeren.kkiosk

/**
 * Phone numbers as the sign-in service takes them: international form, "+" and digits only
 * ("+41791234567"). A number starting with "00" or a single "0" (national form) is turned into that
 * form with [defaultCountryCode].
 */
class PhoneValidationUtils(private val defaultCountryCode: String = "41") {

    fun formatPhoneNumber(phone: String): String {
        val trimmed = phone.trim()
        // Spaces, dashes and brackets are dropped, as is any "+" after the first character.
        val digits = trimmed.filter { it.isDigit() }
        return when {
            // For example, "079 123 45 67" gives "+41791234567", and so does "0041 79 123 45 67".
            trimmed.startsWith("+") -> "+$digits"
            digits.startsWith("00") -> "+" + digits.substring(2)
            digits.startsWith("0") -> "+" + defaultCountryCode + digits.substring(1)
            else -> "+$digits"
        }
    }

    /** A country code and a subscriber number: 8 to 15 digits in all, the first not 0. */
    fun isValid(phone: String): Boolean = VALID.matches(formatPhoneNumber(phone))

    private companion object {
        // A first digit 1 to 9, then 7 to 14 more, gives 8 to 15 digits in all.
        val VALID = Regex("\\+[1-9][0-9]{7,14}")
    }
}
