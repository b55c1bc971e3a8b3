package com.cymeren.kkiosk

import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.Screen
import io.reactivex.functions.Action

/** The sign-in sync is done: the member is signed in, and the main shell opens. */
class UserSyncSuccessHandler(private val viewModel: VerifyCodeViewModel) : Action {
    /**
     * Loading ends first, then the completion is tracked, and only then does navigation fire.
     */
    override fun run() {
        viewModel.loading.value = false
        viewModel.analyticsUtils.trackEvent(AnalyticsEvent.REG_COMPLETED)
        // Wrapped in ResultEvent, so the navigation is consumed once even if the value is observed
        // again.
        viewModel.screenEvent.value = ResultEvent(Screen.MAIN)
    }
}
