package com.cymeren.kkiosk

import okhttp3.Route as RouteInfo
import okhttp3.Request as HttpRequest

/**
 * A [RequestAuthenticator] that never supplies a request.
 */
class NoOpAuthenticator : RequestAuthenticator {
  /**
   * Both the response and the route are ignored.
   */
  override fun authenticate(call: HttpResponse, route: RouteInfo): HttpRequest? = null
}
