/*
 * Publishes the first reward category's rewards to the view model, sets hasRewards and clears
 * loading. An empty list gives null rewards and false.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.reward.RewardsCategory
import io.reactivex.functions.Consumer

internal class RewardsCategoriesObserver<T>(private  val presenter: CategoryRewardsViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val category: RewardsCategory? = (t as List<RewardsCategory>).firstOrNull()
        val rewards = category?.rewards
        presenter.rewardItems.value = rewards
        presenter.hasRewards.set((rewards?.isNotEmpty() ?: false))
        presenter.loading.value = false
    }
}
