/*
 * Builds a login-finalize request from a given code, the stored login-init tokens and the phone
 * number.
 */
@file:JvmName("VerifyCodeDataKt")

package com.cymeren.kkiosk.data.models.remote.auth

/**
 * Arguments are passed by position, so their order must match LoginFinalizeRequest's constructor
 * parameters.
 */
fun VerifyCodeData.toLoginFinalizeRequest(code: String) = LoginFinalizeRequest(
    code,
    loginInitResponse.cookieId,
    loginInitResponse.gigyaAssertion,
    loginInitResponse.phvToken,
    loginInitResponse.regToken,
    phone
)
