/*
 * Wraps the Intercom SDK for the app: user registration, push handling, unread counts, messenger
 * and help center, event logging and logout. IntercomBridgeImpl reads identity and profile data
 * from PreferenceManager and device data from DeviceInfo, and sends them to Intercom as user
 * attributes just before the messenger or help center opens. Unread counts reach callers through
 * one fixed SDK listener that forwards to a replaceable callback, so the callback can change
 * without registering a different listener. Push tokens and messages go through one
 * IntercomPushClient, which needs the context to be an Application.
 */
package com.cymeren.kkiosk

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

interface IntercomManager {

    fun registerUser()

    // Return true if this was a push message from Intercom
    fun handlePushMessage(message: Map<String, String>): Boolean

    fun setUnreadCountListener(callback: Function1<Int, Unit>)

    fun removeUnreadListener()

    fun showMessenger()

    fun showHelpCenter()

    fun sendPushToken(token: String)

    fun logEvent(name: String, properties: Bundle)

    fun logout()

    class IntercomBridgeImpl(
        private val context: Context,
        private val preferences: PreferenceManager,
        private val deviceInfo: DeviceInfo
    ) :
        IntercomManager {

        private val pushClient = IntercomPushClient()

        // Starts as a no-op so counts that arrive before setUnreadCountListener is called are
        // dropped without any null check.
        private var unreadCountCallback: Function1<Int, Unit> = NoOpIntCallback.instance

        // Kept as one instance so removeUnreadListener removes exactly the object that was added.
        private val unreadListener = object : UnreadConversationCountListener {
            override fun onCountUpdate(count: Int) {
                unreadCountCallback(count)
            }
        }

        override fun registerUser() {
            // The SDK's own launcher is hidden on every registration, whichever identity is used.
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)

            val userId = preferences.userId

            // A stored user id registers an identified user; without one the user is registered as
            // unidentified.
            if (userId != null) {
                Intercom.client()
                    .registerIdentifiedUser(Registration.create().withUserId(userId))
            } else {
                Intercom.client().registerUnidentifiedUser()
            }
        }

        // Returns the detection result unchanged and handles the push only when it is Intercom's;
        // the cast throws ClassCastException unless context is an Application.
        override fun handlePushMessage(message: Map<String, String>): Boolean =
            pushClient.isIntercomPush(message).also { isIntercom ->
                if (isIntercom) {
                    pushClient.handlePush(context as Application, message)
                }
            }


        // Later calls only swap the callback; the same listener object is added to the client each
        // time.
        override fun setUnreadCountListener(listener: Function1<Int, Unit>) {
            unreadCountCallback = listener

            Intercom.client().addUnreadConversationCountListener(unreadListener)
            // Lifts Intercom's UI by 50 dp, converted to pixels by dpToPx.
            Intercom.client().setBottomPadding(50.dpToPx())
            Intercom.client().handlePushMessage()
        }

        // The stored callback is kept; it just stops receiving counts until the listener is added
        // again.
        override fun removeUnreadListener() {
            Intercom.client().removeUnreadConversationCountListener(unreadListener)
        }

        override fun showMessenger() {
            updateUserAttributes()
            Intercom.client().displayMessenger()
        }

        override fun showHelpCenter() {
            updateUserAttributes()
            Intercom.client().displayHelpCenter()
        }

        override fun sendPushToken(token: String) {
            pushClient.sendTokenToIntercom(context as Application, token)
        }

        // Reads every attribute fresh from preferences on each call, so the messenger sees current
        // data; a missing point record sends a null Points_Balance.
        private fun updateUserAttributes() {
            val pointsBalance = preferences.point?.pointsBalance
            val hasActivatedOffers = preferences.hasOffers
            val name = preferences.profile?.fullName()
            val phone = preferences.phoneNumber
            // From API 24 every configured locale adds its language, e.g. en-US and de-DE give
            // "en, de"; older versions send only the single configuration locale's language.
            val prefLang = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.let { locales ->
                    (0 until locales.size()).map { locales.get(it).language }
                }
            } else {
                context.resources.configuration.locale.let { listOf(it.language) }
            }.joinToString()

            val osVersion = deviceInfo.osVersion
            val deviceModel = deviceInfo.capitalizedManufacturer

            Intercom.client()
                .updateUser(
                    UserAttributes.Builder()
                        .withName(name)
                        .withPhone(phone)
                        .withCustomAttributes(
                            mapOf(
                                "Points_Balance" to pointsBalance,
                                "Has_Activated_Offers" to hasActivatedOffers,
                                "Preferred_Languages" to prefLang,
                                "Device_Model" to deviceModel,
                                "OS_Version" to osVersion,
                                "Is_Logged_In" to (preferences.userId != null)
                            )
                        )
                        .build()
                )
        }

        // Copies each Bundle key with its value into a map, e.g. screen=home becomes
        // mapOf("screen" to "home"); an empty Bundle logs the event with an empty map.
        override fun logEvent(name: String, properties: Bundle) {
            Intercom.client()
                .logEvent(
                    name,
                    properties.keySet().map { key -> key to properties[key] }.toMap()
                )
        }

        override fun logout() {
            Intercom.client().logout()
        }

        // Default callback that ignores every count.
        private class NoOpIntCallback : Function1<Int, Unit> {
            override fun invoke(count: Int) {

            }

            companion object {
                val instance = NoOpIntCallback()
            }
        }
    }
}
