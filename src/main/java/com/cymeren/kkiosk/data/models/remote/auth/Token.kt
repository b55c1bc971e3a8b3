/*
 * Gson maps the snake_case JSON keys onto these fields; missing keys keep empty text or zero.
 */
package com.cymeren.kkiosk.data.models.remote.auth

import com.google.gson.annotations.SerializedName

data class Token(
  @SerializedName("access_token")
  val accessToken: String = "",
  @SerializedName("refresh_token")
  val refreshToken: String = "",
  @SerializedName("expires_in")
  val expiry: Int = 0
)
