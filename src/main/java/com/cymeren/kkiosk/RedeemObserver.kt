/*
 * RxJava consumer for a redemption result. It casts the value to RedeemResponse, and any other
 * type throws ClassCastException. It then publishes the new points, passes the redemption details
 * to the callback and logs the redeemed event.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.RedeemResponse
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import io.reactivex.functions.Consumer

class RedeemObserver(
		val viewModel: RewardViewModel,
		val onRedeemed: (RedeemRewardResponse) -> Unit,
		val reward: Reward
) : Consumer<Any> {
	override fun accept(t: Any) {
		val response = t as RedeemResponse
		viewModel.pointsLiveData.setValue(response.point)
		onRedeemed.invoke(response.redeemRewardResponse)
		viewModel.trackEvent(AnalyticsEvent.REWARD_REDEEMED, reward)
	}
}
