/*
 * Builds the notification status shown for a show event. It first works out whether push
 * notifications are effectively on for the running API level, then returns an enabled status with
 * group opt-in, or a disabled status, depending on the messaging-center flag.
 */
package com.cymeren.kkiosk

import android.app.NotificationChannelGroup
import android.os.Build
import io.reactivex.functions.Function

class NotificationStatusMapper(
  val dependencies: MoreViewModel
) : Function<ShowEvent, NotificationStatus> {
  override fun apply(event: ShowEvent): NotificationStatus {
    val ced = dependencies.channelEnablementDataSource
    val pushNotificationsAreEnabled = Build.VERSION.SDK_INT.run {
      // The checks add up by API level. For example, on API 30 with notifications on and the
      // channel unblocked but the "main" group blocked, the result is false. A missing group gives
      // null, which the != true test treats as not blocked.
      when {
        // From API 28 a blocked "main" channel group also disables notifications
        this >= 28 -> ced.deprecatedAreNotificationsEnabled() && !ced.isChannelBlocked() &&
          ced.notificationManager.getNotificationChannelGroup("main")?.let { group: NotificationChannelGroup -> group.isBlocked } != true
        // On API 26 and 27 only the app-level switch and the channel block are checked.
        this >= 26 -> ced.deprecatedAreNotificationsEnabled() && !ced.isChannelBlocked()
        // Notification channels do not exist before API 26
        else -> ced.deprecatedAreNotificationsEnabled()
      }
    }

    return if (dependencies.valoraFeatureManager.isMessagingCenterEnabled()) {
      val value = dependencies.preferenceManager.getUserData()
      // Missing user data, missing groups or an empty group list all count as not opted in.
      val userIsOptedIntoServerNotifications = value?.userGroups?.isNotEmpty() ?: false

      EnabledNotificationStatus(
        appVersion = "3.6.5 (100)",
        pushNotificationsAreEnabled,
        userIsOptedIntoServerNotifications
      )
    } else {
      DisabledNotificationStatus(
        appVersion = "3.6.5 (100)",
        pushNotificationsAreEnabled)
    }
  }
}
