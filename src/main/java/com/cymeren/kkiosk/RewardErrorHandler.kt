/*
 * Rx error consumer for a reward action: parses the throwable with the view model's error parser,
 * passes the localized message to onError, then logs REWARD_FAILED for the reward.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.BaseErrorParser
import io.reactivex.functions.Consumer

class RewardErrorHandler<T>(
    val presenter: RewardViewModel,
    val onError: (String) -> Unit,
    val reward: Reward
): Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val rewardError = presenter.errorParser.parseErrorResponse(error)
        onError.invoke(rewardError.localizedMessage)
        presenter.logRewardEvent(AnalyticsEvent.REWARD_FAILED, reward)
    }
}
