package com.cymeren.kkiosk

/**
 * What the More screen shows of the session: the app version and whether to offer the push
 * settings (when the device's notifications are off).
 */
sealed class NotificationStatus(open val appVersion: String, open val showPushNotificationsLink: Boolean) {
    fun appVersion() = appVersion

    /**
     * True when the device's push notifications are off, because both subclasses pass the inverse
     * of pushNotificationsAreEnabled.
     */
    fun shouldShowPushSettings() = showPushNotificationsLink
}

/**
 * The messaging centre is on: the signed-in part of the More screen shows, and its settings row
 * when the member has groups to set.
 */
class EnabledNotificationStatus(
    appVersion: String,
    pushNotificationsAreEnabled: Boolean,
    val userIsOptedIntoServerNotifications: Boolean
) : NotificationStatus(appVersion, !pushNotificationsAreEnabled) {
    val settingsEnabled: Boolean
        get() = userIsOptedIntoServerNotifications
}

/**
 * Carries no opt-in flag, unlike EnabledNotificationStatus.
 */
class DisabledNotificationStatus(
    appVersion: String,
    pushNotificationsAreEnabled: Boolean
) : NotificationStatus(appVersion, !pushNotificationsAreEnabled)
