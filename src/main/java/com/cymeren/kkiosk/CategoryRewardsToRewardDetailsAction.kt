package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.reward.Reward

/** From a category's rewards to one reward's details (key "reward"). */
data class CategoryRewardsToRewardDetailsAction(val reward: Reward) : NavDirections {
    override fun getActionId(): Int = R.id.action_categoryRewardsFragment_to_rewardDetailsFragment

    /**
     * Read back under the key "reward"; Reward must be Parcelable for this call.
     */
    override fun getArguments(): Bundle = Bundle().apply { putParcelable("reward", reward) }
}
