/*
 * Reward operations backed by a reward data source. Redeeming chains a points refresh after the
 * redemption and combines both results. The two category queries share one data-source call.
 */
package com.cymeren.kkiosk

import io.reactivex.Single
import com.cymeren.kkiosk.data.models.RedeemResponse
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory

interface RewardRepository {

    fun redeemReward(reward: Reward): Single<RedeemResponse>

    fun getRewardsCategoriesByIds(ids: List<Int>?): Single<List<RewardsCategory>>

    fun getRewardsCategories(): Single<List<RewardsCategory>>

    class RewardRepositoryImpl(
        val rewardDataSource: RewardDataSource,
        val pointDataSource: PointsRepository
    ) : RewardRepository {

        override fun redeemReward(reward: Reward): Single<RedeemResponse> {
            // Points are fetched only after the redemption succeeds. A failure in either step
            // fails the returned Single, and the redemption payload is then merged into the mapped
            // result.
            return rewardDataSource.redeemReward(reward).flatMap { redeemedRewardPayload: RedeemRewardResponse ->
                pointDataSource.fetchPoints(false)
                    .unwrapSingleResultModel()
                    .map(RedeemResultWrapper(redeemedRewardPayload))
            }
        }

        override fun getRewardsCategoriesByIds(ids: List<Int>?): Single<List<RewardsCategory>> {
            return rewardDataSource.getRewardsCategoriesByIds(ids)
        }

        override fun getRewardsCategories(): Single<List<RewardsCategory>> {
            // Passes an empty list rather than null, so both category calls reach the same
            // data-source method.
            return rewardDataSource.getRewardsCategoriesByIds(emptyList())
        }

    }
}
