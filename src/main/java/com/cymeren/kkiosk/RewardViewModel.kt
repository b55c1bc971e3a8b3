/*
 * Holds the rewards screen state. loadRewards fetches the points balance, for logged-in users
 * only, and the reward categories on the io scheduler, then posts the results on the main thread
 * into LiveData and observable fields. The category stream pulls the first reward of the
 * FEATURE_REWARD category out as featuredReward and keeps the other non-empty categories. Both
 * streams report parsed errors through one shared ResultEvent in errorMessage and skip
 * deleted-user errors. Analytics calls attach the current balance, and redeemReward passes its
 * outcome to a RedeemObserver and a RewardErrorHandler built on this view model.
 */
package com.cymeren.kkiosk

import android.util.SparseIntArray
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.enums.RewardCategoryType.FEATURE_REWARD
import com.cymeren.kkiosk.network.error.LiquidErrorParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class RewardViewModel(
        private val userRepository: UserRepository2,
        private val rewardRepository: RewardRepository,
        private val pointRepository: PointRepository,
        private val analyticsUtils: AnalyticsUtils,
        val errorParser: LiquidErrorParser,
        private val rewardFreshnessManager: ShownItemsStore
) : BaseViewModel() {

    val rewardsCategories = MutableLiveData<List<RewardsCategory>>()

    val point = MutableLiveData<Point>()

    val isLoading = ObservableBoolean(false)

    val featuredReward = ObservableField<Reward>()

    val hasRewards = ObservableField<Boolean>()

    val errorMessage = MutableLiveData<ResultEvent<String>>()

    private var currentError = ResultEvent<String>("")

    private val pendingCounts = SparseIntArray()


    fun loadRewards() {
        // Replaced on each load, so both error handlers below write into a fresh event instead of
        // the one an earlier load posted.
        currentError = ResultEvent("")
        isLoading.set(true)
        // Drops the earlier load's subscriptions before new ones are added; any redeem
        // subscription from redeemReward is in the same container.
        disposables.clear()

        //get the balance of points to show
        if(userRepository.isLoggedIn()) {
            val pointsDisposable = pointRepository.observePoint(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { point ->
                                this.point.value = point
                            },
                            { error ->
                                val parsedError = errorParser.parseErrorResponse(error)
                                // A deleted-user error is swallowed, so no message is posted for
                                // it.
                                if(!parsedError.isLbUserDeletedError()) {
                                    currentError.value = parsedError.localizedMessage
                                    errorMessage.value = currentError
                                }
                            },
                            Functions.EMPTY_ACTION)
            disposables.add(pointsDisposable)
        }

        // Runs whether or not the user is logged in, and only this stream turns isLoading off; the
        // points request never ends loading.
        val rewardsDisposable = rewardRepository.getRewardsCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { list ->
                            if(rewardsCategories.value != list) {
                                // featuredReward is null when there is no feature category or that
                                // category has no rewards.
                                val featureCategory = list.firstOrNull { it.type == FEATURE_REWARD }
                                    val feature = featureCategory?.rewards?.firstOrNull()
                                featuredReward.set(feature)
                                    // For example, [feature{A, B}, X{}, Y{C}] gives featuredReward
                                    // A, categories [Y] and hasRewards true.
                                    val rewards = list.filter { it.type != FEATURE_REWARD && it.rewards.isNotEmpty() }
                                rewardsCategories.value = rewards
                                hasRewards.set(rewards.isNotEmpty())
                            }

                            // Turned off whether or not the list changed.
                            isLoading.set(false)
                        },
                        { error ->
                            val parsedError = errorParser.parseErrorResponse(error)
                            if(!parsedError.isLbUserDeletedError()) {
                                currentError.value = parsedError.localizedMessage
                                errorMessage.value = currentError
                            }
                            isLoading.set(false)
                        }
                )


        disposables.add(rewardsDisposable)
    }

    fun logRewardEvent(event: AnalyticsEvent, reward: Reward) {
        // The balance is null until a point has arrived, which is always the case when logged out.
        analyticsUtils.trackEventWithRewardId(event, reward.id, point.value?.pointsBalance)
    }

    /** The balance, under the name the redeem observer sets it by. */
    val pointsLiveData get() = point

    /**
     * Same call as logRewardEvent, under another name.
     */
    fun trackEvent(event: AnalyticsEvent, reward: Reward) = logRewardEvent(event, reward)

    /** Redeems [reward] on the server; the result comes with the new balance. */
    fun redeemReward(reward: Reward, onRedeemed: (RedeemRewardResponse) -> Unit, onError: (String) -> Unit) {
        // Kept in disposables, so a later loadRewards also clears this request.
        disposables.add(rewardRepository.redeemReward(reward)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RedeemObserver(this, onRedeemed, reward), RewardErrorHandler<Any>(this, onError, reward)))
    }
}
