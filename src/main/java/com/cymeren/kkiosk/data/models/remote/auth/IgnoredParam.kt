/*
 * One entry of LoginFinalizeResponse.ignoredParams, with a message, parameter name and warning
 * code.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class IgnoredParam(
    val message: String,
    val paramName: String,
    val warningCode: Int,
)
