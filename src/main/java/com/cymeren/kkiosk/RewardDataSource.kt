package com.cymeren.kkiosk

import android.security.keystore.UserNotAuthenticatedException
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardsRequest
import com.cymeren.kkiosk.data.models.redeem.RewardToRedeemRequest
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory
import com.cymeren.kkiosk.network.LbApi
import io.reactivex.Single

/**
 * Rewards source: the reward categories and the redeem call of the loyalty back end, signed like
 * every LbApi call.
 */
interface RewardDataSource {

    /** The categories with these ids; null or empty gives every category. */
    fun getRewardsCategoriesByIds(ids: List<Int>?): Single<List<RewardsCategory>>

    /** Buys one of the reward with points; a rejection comes back as RejectCode/RejectMessage. */
    fun redeemReward(reward: Reward): Single<RedeemRewardResponse>

    class Impl(
        private val lbApi: LbApi,
        private val preferenceManager: PreferenceManager,
        private val requestSigner: RequestSigner
    ) : RewardDataSource {

        override fun getRewardsCategoriesByIds(ids: List<Int>?): Single<List<RewardsCategory>> {
            val timestamp = requestSigner.currentTimestamp()
            // The category list is signed over no values, while a redeem is signed over the user
            // id.
            val signature = requestSigner.computeSignature(timestamp, emptyList())
            // [3, 7] is sent as "3,7"; null or empty sends no ids at all.
            val categoryIds = ids?.takeIf { it.isNotEmpty() }?.joinToString(",")
            return lbApi.getRewardCategories(signature, timestamp, categoryIds)
                .map { it.categories }
        }

        override fun redeemReward(reward: Reward): Single<RedeemRewardResponse> {
            val userId = preferenceManager.getUserId()
                ?: return Single.error(UserNotAuthenticatedException())
            // The same timestamp is signed and sent, so the two are taken once and used together.
            val timestamp = requestSigner.currentTimestamp()
            val signature = requestSigner.computeSignature(timestamp, listOf(userId))
            val request = RedeemRewardsRequest(
                userId,
                reward.paymentProviderId,
                reward.retailPrice,
                listOf(RewardToRedeemRequest(reward.offerInstanceId, 1))
            )
            return lbApi.redeemRewards(signature, timestamp, request)
        }
    }
}
