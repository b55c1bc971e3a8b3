/*
 * Holds observable validation state for the profile form. Each name and date field carries a
 * string resource id, which is 0 when the field is valid, and gender carries a boolean.
 */
package com.cymeren.kkiosk.data.models.local

import com.cymeren.kkiosk.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ProfileDataErrors {
    var firstNameErrorRes = ObservableField<Int>(0)

    fun setFirstNameValid(isValid: Boolean) {
        // A failure stores the message resource to show.
        if (isValid) firstNameErrorRes.set(0)
        else firstNameErrorRes.set(R.string.profile_validation_firstname)
    }

    var lastNameErrorRes = ObservableField<Int>(0)

    fun setLastNameValid(isValid: Boolean) {
        if (isValid) lastNameErrorRes.set(0)
        else lastNameErrorRes.set(R.string.profile_validation_lastname)
    }

    var dobErrorRes = ObservableField<Int>(0)

    fun setDobValid(isValid: Boolean) {
        if (isValid) dobErrorRes.set(0)
        else dobErrorRes.set(R.string.profile_validation_wrong_date)
    }

    /**
     * Starts true, so no gender error shows before validation.
     */
    var genderValid = ObservableBoolean(true)

    fun setGenderValid(isValid: Boolean) {
        if (isValid != genderValid.get()) {
            genderValid.set(isValid)
        }
    }
}
