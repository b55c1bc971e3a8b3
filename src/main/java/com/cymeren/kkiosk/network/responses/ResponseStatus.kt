package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName as wz2

class ResponseStatus(
    @wz2("ErrorCode")
    val errorCode: Int,
    @wz2("Message")
    val message: String,
    @wz2("Errors")
    val errors: List<Error>?
) {
    /**
     * Code 8 is treated as a deleted-user error.
     */
    fun isDeletedUserError(): Boolean {
        return errorCode == 8
    }

    fun isJoinGroupError(): Boolean {
        // A null errors list counts as no join-group error.
        return errors?.any { it.errorCode == 1001 } ?: false
    }
}
