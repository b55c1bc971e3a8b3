package com.cymeren.kkiosk.data.models.local

import com.cymeren.kkiosk.Gender

/** The gender choice of the profile screen, from and to the profile's "m"/"f". */
class GenderData(gender: String?) {
    var male = false
    var female = false

    init {
        initData(gender)
    }

    /**
     * Any value other than "m" or "f", null included, clears both flags.
     */
    fun initData(gender: String?) {
        male = gender == "m"
        female = gender == "f"
    }

    /**
     * If both flags are set, male wins.
     */
    fun getGender(): String? = if (male) "m" else if (female) "f" else null

    fun toGender(): Gender? = if (male) Gender.MALE else if (female) Gender.FEMALE else null
}
