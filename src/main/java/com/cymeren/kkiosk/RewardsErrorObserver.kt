package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.rewards.RewardsFragment
import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.reward.RewardsCategory as CategoriesItem

class RewardsErrorObserver<T>(private val fragment: RewardsFragment) : Observer<List<CategoriesItem>> {
    override fun onChanged(content: List<CategoriesItem>) {
        fragment.rewardsCategoryAdapter.apply {
            categories = content
            // The whole list is replaced, so every row is redrawn before the content state shows.
            notifyDataSetChanged()
        }
        fragment.binding.stateLayout.showContent()
        fragment.sessionViewModel.refreshSession()
    }
}
