/*
 * Tears down the signed-in session and translates HTTP errors. logout wraps logoutSync in a
 * Single. logoutSync clears the user, tokens and session storage, then signs out the support and
 * analytics helpers, but only while a user is still stored. handleError is where a server error
 * reporting a deleted user triggers that logout plus a LogoutEvent.
 */
package com.cymeren.kkiosk.network

import com.google.gson.Gson
import com.cymeren.kkiosk.IntercomManager
import com.cymeren.kkiosk.AnalyticsUtils
import com.cymeren.kkiosk.PreferenceManager
import com.cymeren.kkiosk.SecureDataSource
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleFromCallable
import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.network.error.NetworkException
import com.cymeren.kkiosk.network.responses.LbAPIError
import org.greenrobot.eventbus.EventBus

interface SessionManager {
    fun logout(): SingleSource<Unit>
    fun logoutSync()
    fun handleError(httpException: retrofit2.HttpException): Throwable
    fun clearToken()
    fun clearUser()

    class Impl constructor(
        private val preferenceManager: PreferenceManager,
        private val secureDataSource: SecureDataSource,
        private val intercomManager: IntercomManager,
        private val analyticsUtils: AnalyticsUtils,
        private val gson: Gson
    ) : SessionManager {

        override fun logout(): SingleSource<Unit> {
            // Nothing runs until the Single is subscribed, and it then emits Unit once logoutSync
            // returns.
            return SingleFromCallable { logoutSync() }
        }

        override fun clearToken() {
            secureDataSource.putString("token_key", "")
            secureDataSource.putString("refresh_token_key", "")
        }

        override fun clearUser() {
            preferenceManager.setUser(null)
            preferenceManager.setUserProfile(null)
            preferenceManager.setLoyaltyCard(null)
            preferenceManager.setUserEmail("")
        }

        // Synchronized, so a second failing request waits until the first has cleared the session
        // before it posts its own LogoutEvent.
        @Synchronized
        override fun logoutSync() {
            // Once the first call has cleared the user, later calls skip all teardown.
            if (preferenceManager.getUser() != null) {
                clearUser()
                clearToken()
                preferenceManager.clearSession()
                intercomManager.logout()
                analyticsUtils.logout()
            }
        }

        override fun handleError(error: retrofit2.HttpException): Throwable {
            // Only status 500 is inspected, and every other code is returned as the same
            // HttpException.
            return if (error.code() == 500) {
                // string() reads and closes the body, so it can be consumed only once, and the
                // result is null when there is no error body.
                val responseBody = error.response()?.errorBody()?.string()

                try {
                    // A null or non-JSON body makes parsing throw or return null, and the
                    // resulting exception lands in the catch. Only a parsable deleted-user status
                    // logs out.
                    if (gson.fromJson(responseBody, LbAPIError::class.java).responseStatus.isDeletedUserError()) {
                        logoutSync()
                        EventBus.getDefault().post(LogoutEvent())
                    }
                    NetworkException(responseBody ?: "", error)
                } catch (e: Exception) {
                    NetworkException(responseBody ?: "", error)
                }


            } else
                error
        }
    }
}
