package com.cymeren.kkiosk.data.models.remote.auth

import com.google.gson.annotations.SerializedName as wz2

/**
 * Defaults leave both tokens empty and the expiry zero.
 */
data class Token(
  @wz2("access_token")
  val accessToken: String = "",
  @wz2("refresh_token")
  val refreshToken: String = "",
  @wz2("expires_in")
  val expiry: Int = 0
)
