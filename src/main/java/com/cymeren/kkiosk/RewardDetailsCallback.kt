package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment

/**
 * Action to proceed to points history.
 */
class RewardDetailsCallback(private val observer: RewardStatusObserver) : Function0<Unit> {
    override fun invoke() {
        // Opens points history for the fragment held by the observer.
        RewardDetailsFragment.navigateToPointsHistory(observer.rewardDetailsFragment)
    }
}
