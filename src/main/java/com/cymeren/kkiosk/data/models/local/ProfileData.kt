/*
 * Holds an editable copy of a Profile for a bindable form. Each setter that gets a new value
 * copies it into editedProfile and notifies a bound property. The date of birth is kept as epoch
 * milliseconds and split into day, month and year with Calendar. getUpdatedProfile adds the gender
 * from GenderData, and isDataChanged compares the edited copy with the original by value.
 */
package com.cymeren.kkiosk.data.models.local

import com.cymeren.kkiosk.data.models.remote.auth.Profile
import androidx.databinding.BaseObservable
import java.util.Calendar

class ProfileData(val profile: Profile) : BaseObservable() {
    var genderData = GenderData(profile.gender)
    var firstName = ""
        set(value) {
            if (field != value) {
                field = value
                editedProfile = editedProfile.copy(firstName = value)
                notifyPropertyChanged(9)
            }
        }
    var lastName = ""
        set(value) {
            if (field != value) {
                field = value
                editedProfile = editedProfile.copy(lastName = value)
                notifyPropertyChanged(12)
            }
        }
    private var birthday: Long = 0
    var dob: Long
        get() = birthday
        set(value) {
            if (birthday != value) {
                birthday = value

                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = birthday
                val year = calendar.get(Calendar.YEAR)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Calendar months start at 0, so 1 is added: a March date gives 3.
                val month = calendar.get(Calendar.MONTH) + 1

                editedProfile = editedProfile.copy(birthMonth = month, birthYear = year, birthDay = day)
                notifyPropertyChanged(7)
            }
        }
    var editedProfile = profile.copy()

    init {
        genderData.initData(profile.gender)
        editedProfile = profile.copy()
        // A null name leaves the field at "" with no setter change, so editedProfile keeps the
        // null.
        firstName = profile.firstName ?: ""
        lastName = profile.lastName ?: ""

        // A birthYear of 0 leaves dob at 0 and the edited birth fields as copied.
        if (profile.birthYear != 0) {
            val calendar: Calendar = Calendar.getInstance()
            // The month goes back to 0-based for Calendar. The time of day stays at the current
            // time, so dob is not midnight.
            calendar.set(profile.birthYear, profile.birthMonth -1, profile.birthDay)
            dob = calendar.timeInMillis
        }
    }

    fun getUpdatedProfile(): Profile {
        editedProfile = editedProfile.copy(gender = genderData.getGender())
        return editedProfile
    }

    fun isDataChanged(): Boolean {
        return editedProfile != profile
    }

    fun isGenderSelected() = genderData.male || genderData.female
}
