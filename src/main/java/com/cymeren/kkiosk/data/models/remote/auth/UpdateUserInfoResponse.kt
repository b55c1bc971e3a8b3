/*
 * Holds only the status code returned after a user update.
 */
package com.cymeren.kkiosk.data.models.remote.auth

data class UpdateUserInfoResponse (
  val statusCode: Int
)
