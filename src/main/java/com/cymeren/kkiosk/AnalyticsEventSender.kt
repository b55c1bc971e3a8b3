package com.cymeren.kkiosk

import android.content.Context
import com.cymeren.kkiosk.enums.AnalyticsEvent

class AnalyticsEventSender(
    private val context: Context,
    private val analyticsUtils: AnalyticsUtils,
    private val schedulers: SchedulerProvider
): EventTracker {

    companion object {
        @JvmStatic
        fun trackEvent(sender: AnalyticsEventSender, event: AnalyticsEvent) {
            // The group id is always null here.
            sender.analyticsUtils.trackEventWithGroupId(event, null)
        }
    }

    class TrackEventSupplier(val analyticsEventSender: AnalyticsEventSender):
        Supplier<Maybe<Unit>> {
        override fun get(): Maybe<Unit> = Maybe.create(TrackEventOnSubscribe(this))
    }

    /**
     * defer builds a new Maybe for each subscriber, and subscribeOn moves the subscription to
     * schedulers.ui.
     */
    override fun track(): Maybe<Unit> = Maybe.defer(TrackEventSupplier(this)).subscribeOn(schedulers.ui)
}
