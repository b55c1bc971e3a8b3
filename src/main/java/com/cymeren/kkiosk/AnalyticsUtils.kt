/*
 * Sends app events and API failures to Firebase Analytics and Intercom, and keeps the Crashlytics
 * user id in step with the stored user. Each tracking method builds a Bundle with only its
 * non-null parameters and hands it to logEvent, which forwards the same name and bundle to both
 * sinks. All three HTTP error entry points go through trackApiError, which emits one "apiError"
 * event with the status code, the request URL and, when one is known, an application error code.
 * identifyUser reads the id from preferences, so it only has an effect once that id is stored.
 */
package com.cymeren.kkiosk

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.responses.GygiaError
import com.cymeren.kkiosk.network.responses.ResponseStatus
import retrofit2.HttpException

interface AnalyticsUtils {

    fun identifyUser()
    fun logout()
    fun trackResponseError(responseStatus: ResponseStatus, error: HttpException)
    fun trackHttpError(error: HttpException)
    fun trackEvent(event: AnalyticsEvent)
    fun trackEventWithGroupId(event: AnalyticsEvent, groupId: String?)
    fun trackEventWithSectionId(event: AnalyticsEvent, sectionId: Int?)
    fun trackEventWithScheduleError(event: AnalyticsEvent, scheduleId: Int?, error: String?)
    fun trackEventWithRewardId(event: AnalyticsEvent, rewardId: Int?, amountPoints: Int?)

    fun trackGygiaError(error: GygiaError, httpError: HttpException)

    class FirebaseAnalyticsTracker(
        context: Context,
        private val firebaseAnalytics: FirebaseAnalytics,
        private val firebaseCrashlytics: FirebaseCrashlytics,
        private val preferenceManager: PreferenceManager,
        private val intercomManager: IntercomManager
    ) : AnalyticsUtils {

        // A null id still clears the Analytics user, but the let guard skips Crashlytics, so
        // Crashlytics keeps whatever id it was last given.
        override fun identifyUser() {
            val userId = preferenceManager.getUserId()
            firebaseAnalytics.setUserId(userId)
            userId?.let { firebaseCrashlytics.setUserId(userId) }
        }

        override fun logout() {
            firebaseAnalytics.setUserId(null)
            firebaseCrashlytics.setUserId("")
        }

        // Adds the errorCode from ResponseStatus to the status code and URL taken from the
        // exception.
        override fun trackResponseError(responseStatus: ResponseStatus, error: HttpException) {
            trackApiError(
                responseStatus.errorCode,
                error.code(),
                error.trackableUrl()
            )
        }

        // Same shape as trackResponseError, with the application code taken from
        // futurestoreErrorCode.
        override fun trackGygiaError(error: GygiaError, httpError: HttpException) {
            trackApiError(
                error.futurestoreErrorCode,
                httpError.code(),
                httpError.trackableUrl()
            )
        }

        // No application code is available here, so the apiError event carries only the status
        // code and the URL.
        override fun trackHttpError(error: HttpException) {
            trackApiError(null, error.code(), error.trackableUrl())
        }

        override fun trackEvent(event: AnalyticsEvent) {
            logEvent(event.eventName, Bundle())
        }

        // A null groupId gives an empty bundle, and the event is still logged, just without that
        // parameter.
        override fun trackEventWithGroupId(event: AnalyticsEvent, groupId: String?) {
            val bundle = Bundle().apply {
                groupId?.let {
                    putString("group_id", it)
                }
            }
            logEvent(event.eventName, bundle)
        }

        override fun trackEventWithSectionId(event: AnalyticsEvent, sectionId: Int?) {
            val bundle = Bundle().apply {
                sectionId?.let {
                    putInt("Section_id", it)
                }
            }
            logEvent(event.eventName, bundle)
        }

        // Each parameter is added on its own; for example, rewardId 5 with amountPoints null logs
        // the event with Reward_id=5 only.
        override fun trackEventWithRewardId(event: AnalyticsEvent, rewardId: Int?, amountPoints: Int?) {
            val bundle = Bundle().apply {
                rewardId?.let {
                    putInt("Reward_id", it)
                }
                amountPoints?.let {
                    putInt("Amount_points_of_user", it)
                }
            }
            logEvent(event.eventName, bundle)
        }

        override fun trackEventWithScheduleError(
            event: AnalyticsEvent,
            scheduleId: Int?,
            error: String?
        ) {
            val bundle = Bundle().apply {
                scheduleId?.let {
                    putInt("schedule_id", it)
                }
                error?.let {
                    putString("Error", it)
                }
            }
            logEvent(event.eventName, bundle)
        }

        // Every event passes through here, so Firebase and Intercom always receive the same name
        // and the same Bundle instance.
        fun logEvent(name: String, bundle: Bundle) {
            firebaseAnalytics.logEvent(name, bundle)
            intercomManager.logEvent(name, bundle)
        }

        // httpStatusCode and errorURL are always put, and errorCode only when it is non-null; for
        // example, trackHttpError on a 404 logs apiError with httpStatusCode 404 and no errorCode
        // key.
        fun trackApiError(errorCode: Int?, httpStatusCode: Int, errorUrl: String) {
            val bundle = Bundle().apply {
                errorCode?.let {
                    putInt("errorCode", it)
                }
                putInt("httpStatusCode", httpStatusCode)
                putString("errorURL", errorUrl)
            }
            logEvent("apiError", bundle)
        }

        // URL of the failed request, or an empty string when there is no response.
        private fun HttpException.trackableUrl(): String =
            response()?.raw()?.request?.url?.toUrl()?.toString() ?: ""
    }
}
