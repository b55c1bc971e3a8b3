package com.cymeren.kkiosk

import androidx.databinding.ObservableBoolean
import com.cymeren.kkiosk.enums.AnalyticsEvent

/**
 * Keeps whether the tutorial is done: a signed-in member or one who skipped it goes straight to
 * the main shell on the next start.
 */
class TutorialViewModel(
    private val preferenceManager: PreferenceManager,
    private val analyticsUtils: AnalyticsUtils
) : BaseViewModel() {

    /**
     * This is read once, when the view model is created. A later sign-in or skip elsewhere does
     * not update it.
     */
    val isTutorialCompleted =
        ObservableBoolean(preferenceManager.isTutorialCompleted || preferenceManager.uid != null)

    fun sendAnalytics(event: AnalyticsEvent) {
        // Every event is tracked, the skip included.
        analyticsUtils.trackEvent(event)
        // Skipping the tutorial completes it.
        if (event == AnalyticsEvent.TUTORIAL_SKIPPED) {
            // The preference is saved before the observable flips, so anything reacting to the
            // flag finds it already stored.
            preferenceManager.isTutorialCompleted = true
            isTutorialCompleted.set(true)
        }
    }
}
