/*
 * Builds the next login request from a finalize response.
 */
@file:JvmName("LoginFinalizeResponseKt")

package com.cymeren.kkiosk.data.models.remote.auth

/**
 * Pairs the caller's userName with encodedPassword, since no username field exists on this
 * response.
 */
fun LoginFinalizeResponse.toLoginPerformRequest(userName: String): LoginPerformRequest {
    return LoginPerformRequest(userName, encodedPassword)
}
