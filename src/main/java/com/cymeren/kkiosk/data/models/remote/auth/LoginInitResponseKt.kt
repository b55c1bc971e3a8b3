/*
 * Wraps an init response with a phone number.
 */
@file:JvmName("LoginInitResponseKt")

package com.cymeren.kkiosk.data.models.remote.auth

fun LoginInitResponse.toVerifyCodeData(phoneNumber: String): VerifyCodeData {
    // Passes this whole response, not a copy of its fields, as VerifyCodeData's first argument.
    return VerifyCodeData(this, phoneNumber)
}
