/*
 * Four string tokens, made Serializable so an instance can pass through Java serialization.
 */
package com.cymeren.kkiosk.data.models.remote.auth

import java.io.Serializable

data class LoginInitResponse (
    val cookieId: String,
    val gigyaAssertion: String,
    val phvToken: String,
    val regToken: String
): Serializable
