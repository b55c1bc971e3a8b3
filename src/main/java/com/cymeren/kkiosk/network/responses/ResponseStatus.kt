/*
 * Gson-mapped status with a top-level code, a message and an optional list of detailed errors.
 */
package com.cymeren.kkiosk.network.responses

import com.google.gson.annotations.SerializedName

class ResponseStatus(
    @SerializedName("ErrorCode")
    val errorCode: Int,
    @SerializedName("Message")
    val message: String,
    @SerializedName("Errors")
    val errors: List<Error>?
) {
    /**
     * Only the top-level errorCode is checked; the nested errors are ignored.
     */
    fun isDeletedUserError(): Boolean {
        return errorCode == 8
    }

    /**
     * A null errors list gives false.
     */
    fun isJoinGroupError(): Boolean {
        return errors?.any { it.errorCode == 1001 } ?: false
    }
}
