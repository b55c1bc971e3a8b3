/*
 * Session cookie name and value plus token and secret, each nullable.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class SessionInfo(
  val cookieName: String?,
  val cookieValue: String?,
  val sessionToken: String?,
  val sessionSecret: String?
)
