package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment

/**
 * Action to proceed to points history.
 */
class RewardDetailsCallback(private val fragment: RewardDetailsState) : Function0<Unit> {
    override fun invoke() {
        // Opens points history for the fragment held by this state.
        RewardDetailsFragment.navigateToPointsHistory(fragment.rewardDetailsFragment)
    }
}
