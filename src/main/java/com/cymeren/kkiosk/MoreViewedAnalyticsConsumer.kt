/*
 * Tracks the More-viewed analytics event for each show event; any other value fails the cast.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.functions.Consumer

class MoreViewedAnalyticsConsumer<T>(val analyticsTracker: MoreViewModel) : Consumer<T> {
    override fun accept(showEvent: T) {
        showEvent as ShowEvent
        analyticsTracker.trackEvent(AnalyticsEvent.MORE_VIEWED)
    }
}
