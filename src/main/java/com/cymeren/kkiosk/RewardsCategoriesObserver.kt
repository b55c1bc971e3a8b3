package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.reward.RewardsCategory

internal class RewardsCategoriesObserver<T>(private  val presenter: RewardsViewModel2) : ValueConsumer<T> {

    override fun accept(t: T) {
        // Only the first category is used; an empty list yields null rewards.
        val category: RewardsCategory? = (t as List<RewardsCategory>).firstOrNull()
        val rewards = category?.rewards
        (presenter.rewards as EditableLiveData<Any?>).update(rewards)
        // True only when rewards exist and are non-empty; null or empty gives false.
        presenter.refreshing.set((rewards?.isNotEmpty() ?: false))
        presenter.loading.set(false)
    }
}
