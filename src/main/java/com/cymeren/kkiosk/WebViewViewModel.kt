/*
 * Holds the help item for a web view screen and sends analytics events through AnalyticsUtils.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.ViewModel
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.HelpItem

class WebViewViewModel(
    private val analyticsUtils: AnalyticsUtils
) : ViewModel() {

    /**
     * lateinit: reading helpItem before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helpItem: HelpItem

    fun trackEvent(event: AnalyticsEvent) {
        analyticsUtils.trackEvent(event)
    }
}
