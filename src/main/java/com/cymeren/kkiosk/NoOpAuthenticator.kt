package com.cymeren.kkiosk

/**
 * A [RequestAuthenticator] that never supplies a request.
 */
class NoOpAuthenticator : RequestAuthenticator {
  /**
   * Both the response and the route are ignored.
   */
  override fun authenticate(call: HttpResponse, route: RouteInfo): HttpRequest? = null
}
