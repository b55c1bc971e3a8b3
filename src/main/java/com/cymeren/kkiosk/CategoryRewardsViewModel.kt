package com.cymeren.kkiosk

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.network.error.LiquidErrorParser

/** The rewards of one category and the member's points; the fragment starts the loads. */
class CategoryRewardsViewModel(
    val userRepository: UserRepository2,
    val rewardRepository: RewardRepository,
    val pointRepository: PointRepository,
    val shownItemsStore: ShownItemsStore,
    val errorParser: LiquidErrorParser
) : BaseViewModel() {

    /**
     * 0 and "" until the fragment sets them from its arguments.
     */
    var categoryId = 0

    var categoryName = ""

    var text = ObservableField("")

    val showProgress = ObservableBoolean(false)

    /** Whether the category has rewards to show. */
    val hasRewards = ObservableBoolean(false)

    /**
     * Null until the first load; the adapter reads that as an empty list.
     */
    val rewardItems = MutableLiveData<List<Reward>>()

    val pointsLiveData = MutableLiveData<Point>()

    /**
     * Wrapped in ResultEvent, so each message is shown once.
     */
    val errorMessage = MutableLiveData<ResultEvent<String>>()
}
