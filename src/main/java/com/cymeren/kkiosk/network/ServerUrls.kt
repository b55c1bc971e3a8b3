package com.cymeren.kkiosk.network

/**
 * Base URLs of the app's back ends. Each keeps its default unless the system property
 * `kkiosk.server` is set (e.g. `http://127.0.0.1:8080/`): then every back end is reached on that one
 * server (the local stand-in in stubs/server), each under its own path prefix.
 */
object ServerUrls {
    /**
     * Read on every access of the URLs below, so setting it later changes where the next call
     * goes. A blank value counts as unset, and a missing trailing slash is added.
     */
    const val PROPERTY = "kkiosk.server"

    const val VALORA_DEFAULT = "https://loyalty-api.example/"
    const val LB_DEFAULT = "https://lb-api.example/"
    const val APP_ROUTER_DEFAULT = "https://app-router.example/"
    /**
     * Only the token URL adds a fixed path after its base; with the property set to "s", it is
     * "s/auth/oauth2/api/v1/token".
     */
    const val AUTH_DEFAULT = "https://auth-service.example/"

    /** The server named by [PROPERTY], ending in "/", or null when it is not set. */
    val server: String?
        get() = System.getProperty(PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    /** Profile service (ValoraApi). */
    val valora: String get() = server?.plus("valora/") ?: VALORA_DEFAULT

    /** Loyalty back end (LbApi: user, offers, points, rewards, stores). */
    val lb: String get() = server?.plus("lb/") ?: LB_DEFAULT

    /** Sign-in service (AppRouterApi). */
    val appRouter: String get() = server?.plus("router/") ?: APP_ROUTER_DEFAULT

    /** OAuth token endpoint (AppRouterApi.getToken / refreshToken). */
    val tokenUrl: String get() = (server?.plus("auth/") ?: AUTH_DEFAULT) + "oauth2/api/v1/token"
}
