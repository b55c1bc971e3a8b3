/*
 * Dialog cancel listener that records the settings-denied smoking analytics event through the host
 * whenever the dialog is cancelled.
 */
package com.cymeren.kkiosk

import android.content.DialogInterface
import com.cymeren.kkiosk.enums.AnalyticsEvent

class SettingsCancelListener(
    val host: AnalyticsEventSender
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        AnalyticsEventSender.trackEvent(host, AnalyticsEvent.SETTINGS_DENIED_SMOKING)
    }
}
