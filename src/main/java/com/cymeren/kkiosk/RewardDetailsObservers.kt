package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment
import io.reactivex.functions.Consumer

/** Shows the reward on the details screen. */
class DetailsObserver(private val fragment: RewardDetailsFragment) : Observer<Reward> {
    override fun onChanged(reward: Reward?) {
        // A null reward is passed on as is; nothing is checked here.
        RewardDetailsFragment.getBindingOf(fragment).setReward(reward)
    }
}

/** Shows the member's points in the toolbar; a tap opens the points history. */
class RewardStatusObserver(val rewardDetailsFragment: RewardDetailsFragment) : Observer<Point> {
    override fun onChanged(point: Point?) {
        // A null point leaves the toolbar as it was.
        if (point == null) return
        // Each update builds a new tap callback around this observer.
        rewardDetailsFragment.showPointsCount(point.pointsBalance, RewardDetailsCallback(this))
    }
}

/** A failed points load: its message, unless the member was deleted (that logs out). */
class PointsErrorConsumer(private val viewModel: RewardDetailViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val parsed = viewModel.errorParser.parseErrorResponse(error)
        // Only the deleted-member case goes without a message.
        if (!parsed.isLbUserDeletedError()) {
            viewModel.errorMessage.value = ResultEvent(parsed.localizedMessage)
        }
    }
}
