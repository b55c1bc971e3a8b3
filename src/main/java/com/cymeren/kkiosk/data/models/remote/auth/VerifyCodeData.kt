/*
 * Keeps the login-init reply with its phone number and implements java.io.Serializable.
 */
package com.cymeren.kkiosk.data.models.remote.auth

import java.io.Serializable

data class VerifyCodeData(
    val loginInitResponse: LoginInitResponse,
    val phone: String,
) : Serializable
