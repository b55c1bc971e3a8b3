package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent

/** The guest prompt (sign in or go on as a guest); it reports what the guest chose. */
class NotAuthorizedViewModel(private val analyticsUtils: AnalyticsUtils) : BaseViewModel() {

    /**
     * The prompt counts as viewed once per view model, when it is created, not on each show.
     */
    init {
        analyticsUtils.trackEvent(AnalyticsEvent.SIGN_UP_REG_PROMPT_VIEWED)
    }

    fun onSignIn() = analyticsUtils.trackEvent(AnalyticsEvent.SIGN_UP_REG_PROMPT_INIT)

    fun onSkip() = analyticsUtils.trackEvent(AnalyticsEvent.SIGN_UP_REG_PROMPT_SKIPPED)
}
