/*
 * Finalize-step response with status and error fields, lists of IgnoredParam and ValidationErrors,
 * and encodedPassword, which toLoginPerformRequest reads.
 */
package com.cymeren.kkiosk.data.models.remote.auth

/**
 * Every property is declared non-null, so Kotlin code reading any of them assumes a value is
 * present.
 */
data class LoginFinalizeResponse(
    val apiVersion: Int,
    val callId: String,
    val context: String,
    val errorCode: Int,
    val errorDetails: String,
    val errorMessage: String,
    val gigyaAssertion: String,
    val ignoredParams: List<IgnoredParam>,
    val providerAssertion: String,
    val statusCode: Int,
    val statusReason: String,
    val time: String,
    val validationErrors: List<ValidationErrors>,
    val encodedPassword: String
)
