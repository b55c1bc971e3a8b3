/*
 * Dialog button handler that logs a denied smoking settings analytics event through the owner,
 * then dismisses the dialog.
 */
package com.cymeren.kkiosk

import android.content.DialogInterface
import com.cymeren.kkiosk.enums.AnalyticsEvent

class SettingsDeniedListener(private val owner: AnalyticsEventSender) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AnalyticsEventSender.trackEvent(owner, AnalyticsEvent.SETTINGS_DENIED_SMOKING)
        dialog.dismiss()
    }
}
