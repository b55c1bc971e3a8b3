package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent

/** The push opt-in: it reports whether the member turned notifications on or skipped. */
class NotificationsViewModel(private val analyticsUtils: AnalyticsUtils) : BaseViewModel() {

    /**
     * This only records the choice; it changes no setting.
     */
    fun onEnable() = analyticsUtils.trackEvent(AnalyticsEvent.PUSH_ENABLED)

    fun onSkip() = analyticsUtils.trackEvent(AnalyticsEvent.PUSH_SKIPPED)
}
