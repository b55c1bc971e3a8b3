package com.cymeren.kkiosk

import androidx.lifecycle.LiveData
import com.cymeren.kkiosk.data.models.reward.Reward

/** The rewards of one category, as [items] holds them at each refresh of the list. */
class CategoryRewardsAdapter(
    private val items: LiveData<List<Reward>>,
    onRewardClick: (Reward) -> Unit
) : RewardAdapter(null, onRewardClick) {
    /**
     * Before the first value arrives the list is empty, not null.
     */
    override fun items(): List<Reward> = items.value.orEmpty()
}
