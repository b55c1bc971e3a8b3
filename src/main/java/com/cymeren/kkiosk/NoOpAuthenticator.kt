package com.cymeren.kkiosk

import okhttp3.Route
import okhttp3.Request

/**
 * A [RequestAuthenticator] that never supplies a request.
 */
class NoOpAuthenticator : RequestAuthenticator {
  /**
   * Both the response and the route are ignored.
   */
  override fun authenticate(call: ConnectionRoute, route: Route): Request? = null
}
