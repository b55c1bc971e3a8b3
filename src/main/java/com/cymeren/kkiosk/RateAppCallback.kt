package com.cymeren.kkiosk

import android.app.Activity

/**
 * Receives the member's rating: a good one (four stars or more) opens the app's store page.
 */
class RateAppCallback(private val activity: Activity) : (Float) -> Unit {
    override fun invoke(rating: Float) {
        // A rating of exactly 4.0 opens the store page; 3.5 and below do nothing.
        if (rating >= GOOD_RATING) {
            activity.startActivity(IntentFactory.DefaultIntentFactory(activity).createPlayStoreIntent())
        }
    }

    private companion object {
        const val GOOD_RATING = 4f
    }
}
