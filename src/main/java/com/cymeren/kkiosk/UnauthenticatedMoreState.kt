package com.cymeren.kkiosk

/**
 * UnauthenticatedMoreState is a state of the More section when the user is not
 * authenticated yet.
 *
 * @property showPushNotificationsLink `true` if "Push Notifications" link should be shown,
 * `false` otherwise.
 */
internal data class UnauthenticatedMoreState(
        override val appVersion: String,
        override val showPushNotificationsLink: Boolean
) : NotificationStatus(appVersion, showPushNotificationsLink)
