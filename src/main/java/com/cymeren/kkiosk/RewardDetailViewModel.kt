package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class RewardDetailViewModel(
		val userRepository: UserRepository2,
		val rewardRepository: RewardRepository,
		val pointRepository: PointRepository,
		val analyticsUtils: AnalyticsUtils,
		val errorParser: LiquidErrorParser
) : BaseViewModel() {
	val selectedReward = LiveValue<Reward>()
	val pointsLiveData = LiveValue<Point>()
	val errorMessage = LiveValue<ResultEvent<String>>()
	lateinit var reward: Reward

	/**
	 * Points load only for a logged-in user; otherwise pointsLiveData stays empty and canRedeem
	 * returns false.
	 */
	init {
		compositeDisposable.clear()
		val isLoggedIn = userRepository.isLoggedIn()
		if (isLoggedIn) {
			// Fetched on the io scheduler, results delivered on the main thread.
			val ptDisposable = pointRepository.getCurrentPoints(true)
					.subscribeOn(BackgroundSchedulers.io)
					.observeOn(Schedulers.mainThread())
					.subscribe(
							PointsSuccessConsumer(this),
							PointsErrorConsumer(this),
							RxFunctions.EMPTY_ACTION
					)

			// Kept so the request can be disposed with the view model.
			Utils.addDisposable(compositeDisposable, ptDisposable)
		}
	}

	/**
	 * Needs reward to be set first, or lateinit throws. Example: balance 500 and price 500 gives
	 * true; balance 499 gives false.
	 */
	fun canRedeem(): Boolean {
		val points = pointsLiveData.getValue()
		return if (points != null) points.getPointsBalance() >= reward.retailPrice else false
	}

	fun trackEvent(event: AnalyticsEvent) {
		// The balance is passed as null while points are not loaded.
		analyticsUtils.trackRewardEvent(event, reward.getId(), pointsLiveData.getValue()?.getPointsBalance())
	}
}
