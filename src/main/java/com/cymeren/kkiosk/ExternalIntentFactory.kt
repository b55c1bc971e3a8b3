package com.cymeren.kkiosk

import android.content.Context
import android.content.Intent
import android.provider.Settings

/** The intent of the More screen's push-settings row: the system's notification settings of the app. */
class ExternalIntentFactory(private val context: Context) {

    /**
     * The package extra selects which app's settings open. The action exists from Android O
     * onward.
     */
    fun createIntent(): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
}
