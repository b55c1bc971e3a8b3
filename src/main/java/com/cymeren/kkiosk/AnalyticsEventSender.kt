/*
 * Builds the Maybe returned by track(): Maybe.defer calls TrackEventSupplier at each subscription,
 * which creates a fresh Maybe from ConsentDialogOnSubscribe, and that subscription runs on the UI
 * scheduler. The static trackEvent helper reaches a sender's private analytics utilities and
 * records an event with a null group id.
 */
package com.cymeren.kkiosk

import android.content.Context
import com.cymeren.kkiosk.enums.AnalyticsEvent
import io.reactivex.Maybe
import java.util.concurrent.Callable

class AnalyticsEventSender(
    val context: Context,
    private val analyticsUtils: AnalyticsUtils,
    private val schedulers: Schedulers
): TobaccoConsentView {

    companion object {
        @JvmStatic
        fun trackEvent(sender: AnalyticsEventSender, event: AnalyticsEvent) {
            sender.analyticsUtils.trackEventWithGroupId(event, null)
        }
    }

    class TrackEventSupplier(val analyticsEventSender: AnalyticsEventSender):
        Callable<Maybe<Unit>> {
        override fun call(): Maybe<Unit> = Maybe.create(ConsentDialogOnSubscribe(this))
    }

    /**
     * Because of defer, no Maybe is created until something subscribes, so each subscriber gets
     * its own.
     */
    override fun track(): Maybe<Unit> = Maybe.defer(TrackEventSupplier(this)).subscribeOn(schedulers.ui)
}
