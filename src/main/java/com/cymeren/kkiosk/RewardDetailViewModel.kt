/*
 * View model for a single reward's detail screen. It keeps the reward, the user's point balance
 * and error messages, decides whether the balance covers the price, and sends the redemption.
 * Points flow from the repository into pointsLiveData, which canRedeem and analytics both read.
 * reward is lateinit, so it must be assigned before canRedeem, trackEvent or redeemReward is
 * called, or they throw UninitializedPropertyAccessException.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class RewardDetailViewModel(
		val userRepository: UserRepository2,
		val rewardRepository: RewardRepository,
		val pointRepository: PointRepository,
		val analyticsUtils: AnalyticsUtils,
		val errorParser: LiquidErrorParser
) : BaseViewModel() {
	val selectedReward = MutableLiveData<Reward>()
	val pointsLiveData = MutableLiveData<Point>()
	val errorMessage = MutableLiveData<ResultEvent<String>>()
	lateinit var reward: Reward

	init {
		disposables.clear()
		val isLoggedIn = userRepository.isLoggedIn()
		// Guests never subscribe, so pointsLiveData stays null and canRedeem returns false.
		if (isLoggedIn) {
			val pointsDisposable = pointRepository.observePoint(true)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
							PointConsumer(this),
							PointsErrorConsumer(this),
							Functions.EMPTY_ACTION
					)

			ViewUtils.addDisposable(disposables, pointsDisposable)
		}
	}

	fun canRedeem(): Boolean {
		val points = pointsLiveData.getValue()
		// For example, a balance of 120 against a price of 150 gives false, and a balance of 150
		// gives true.
		return if (points != null) points.pointsBalance >= reward.retailPrice else false
	}

	fun trackEvent(event: AnalyticsEvent) {
		analyticsUtils.trackEventWithRewardId(event, reward.id, pointsLiveData.getValue()?.pointsBalance)
	}

	/** Redeems the reward on the server; the result comes with the new balance. */
	fun redeemReward(onRedeemed: (RedeemRewardResponse) -> Unit, onError: (String) -> Unit) {
		// The request runs on the io scheduler. On success, the main thread updates the points
		// before it calls the callback and logs analytics.
		disposables.add(rewardRepository.redeemReward(reward)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ response ->
					pointsLiveData.value = response.point
					onRedeemed(response.redeemRewardResponse)
					trackEvent(AnalyticsEvent.REWARD_REDEEMED)
				}, RewardErrorConsumer<Throwable>(this, onError)))
	}
}
