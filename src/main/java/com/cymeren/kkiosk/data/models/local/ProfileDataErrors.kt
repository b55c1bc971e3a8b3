package com.cymeren.kkiosk.data.models.local

import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ac
import com.cymeren.kkiosk.zb

class ProfileDataErrors {
    /**
     * 0 means no error. Any other value is the string resource of the message to show.
     */
    var firstNameErrorRes = ac<Int>(0)

    fun setFirstNameValid(isValid: Boolean) {
        if (isValid) firstNameErrorRes.b(0)
        else firstNameErrorRes.b(R.string.profile_validation_firstname)
    }

    var lastNameErrorRes = ac<Int>(0)

    fun setLastNameValid(isValid: Boolean) {
        if (isValid) lastNameErrorRes.b(0)
        else lastNameErrorRes.b(R.string.profile_validation_lastname)
    }

    var dobErrorRes = ac<Int>(0)

    fun setDobValid(isValid: Boolean) {
        if (isValid) dobErrorRes.b(0)
        else dobErrorRes.b(R.string.profile_validation_wrong_date)
    }

    /**
     * true means the gender is valid, and a change notice fires only when this flips.
     */
    var genderError = zb(true)

    fun setGenderValid(isValid: Boolean) {
        if (isValid != genderError.g) {
            genderError.g = isValid
            genderError.notifyChange()
        }
    }
}
