/*
 * Request body of six required non-null strings; as a plain class it gets no data-class equals,
 * toString or copy.
 */
package com.cymeren.kkiosk.data.models.remote.auth

class LoginFinalizeRequest(
    val code: String,
    val cookieId: String,
    val gigyaAssertion: String,
    val phvToken: String,
    val regToken: String,
    val username: String
)
