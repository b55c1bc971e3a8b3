package com.cymeren.kkiosk

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the device lets the app's notifications through: the app switch and its "main" channel. */
class ChannelEnablementDataSource(private val context: Context) {

    /**
     * The manager is looked up on every read instead of being stored, so it always comes from the
     * current context.
     */
    val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * This covers only the app-wide switch. A blocked channel is checked separately by
     * isChannelBlocked.
     */
    fun deprecatedAreNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** A channel that was never created does not count as blocked. */
    fun isChannelBlocked() =
        notificationManager.getNotificationChannel(MAIN_CHANNEL)?.importance == NotificationManager.IMPORTANCE_NONE

    private companion object {
        const val MAIN_CHANNEL = "main"
    }
}
