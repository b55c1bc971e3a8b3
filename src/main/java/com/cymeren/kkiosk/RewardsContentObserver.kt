/*
 * On each new rewards category list, replaces the fragment adapter's data and refreshes it, shows
 * the content state, then marks rewards seen on the session view model.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.rewards.RewardsFragment
import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.reward.RewardsCategory

class RewardsContentObserver<T>(private val fragment: RewardsFragment) : Observer<List<RewardsCategory>> {
    override fun onChanged(content: List<RewardsCategory>) {
        fragment.rewardsCategoryAdapter.apply {
            categories = content
            notifyDataSetChanged()
        }
        fragment.binding.stateLayout.showContent()
        fragment.sessionViewModel.markRewardsSeen()
    }
}
