/*
 * Answers OkHttp's authentication challenges by retrying the failed request with a refreshed
 * bearer token. Inside a lock, the stored token is compared with the one read before locking. If
 * another thread already refreshed, its token is reused; otherwise this thread refreshes
 * synchronously, and an empty result logs the user out and gives up.
 */
package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.AuthRepository
import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.data.models.remote.auth.Token
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.greenrobot.eventbus.EventBus

class ValoraAuthenticator(
    private val authorizationRepository: AuthRepository,
    private val sessionManager: SessionManager
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Read outside the lock. Example: two requests fail with token A, and the first to lock
        // refreshes to B. The second then sees B differ from A and retries with B without
        // refreshing again.
        val savedAccessToken = authorizationRepository.getAccessToken().orEmpty()
        if (isRequestWithAccessToken(response) && savedAccessToken.isEmpty()) {
            authorizationRepository.saveToken(Token())
            // Returning null tells OkHttp to stop and hand the failed response back to the caller.
            return null
        }

        synchronized(this) {
            val newAccessToken = authorizationRepository.getAccessToken().orEmpty()

            // A changed token means another request has already refreshed it.
            return if (savedAccessToken != newAccessToken) {
                newRequestWithAccessToken(response.request, newAccessToken)
            } else {
                val token = authorizationRepository
                    .refreshToken()
                    .accessToken
                if (token.isNotEmpty()) {
                    newRequestWithAccessToken(response.request, token)
                } else {
                    sessionManager.logoutSync()
                    EventBus.getDefault().post(LogoutEvent())
                    null
                }
            }
        }
    }

    private fun isRequestWithAccessToken(current: Response) =
        current.request.header("Authorization")?.startsWith("Bearer") == true

    private fun newRequestWithAccessToken(
        request: Request,
        accessToken: String
    ): Request {
        return request
            .newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .build()
    }
}
