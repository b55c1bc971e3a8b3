package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.network.RemoteConfigManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The session state that the activities and several screens share: remote config, the rate
 * prompt, the new-rewards badge and the More screen's state.
 */
class SessionViewModel(
    val config: RemoteConfigManager,
    val intentFactory: IntentFactory,
    private val preferenceManager: PreferenceManager,
    private val rewardRepository: RewardRepository,
    private val shownItemsStore: ShownItemsStore
) : BaseViewModel() {

    val sessionState = MutableLiveData<NotificationStatus>()

    /** A group code read by the QR scanner, for the code entry screen. */
    val scannedCode = MutableLiveData<ResultEvent<String>>()

    /** The store whose favourite mark changed in its actions sheet, for the map. */
    val selectedStoreEvent = MutableLiveData<ResultEvent<com.cymeren.kkiosk.data.models.store.Store>>()

    /** How many rewards the member has not seen in the last days. */
    val newRewardsCount = MutableLiveData<Int>()

    /** The rate prompt shows once per install. */
    fun shouldShowRateDialog(): Boolean {
        // The flag is set on the first ask, before the prompt shows, so a dismissed prompt is not
        // asked again.
        val show = !preferenceManager.isRateDialogShown
        if (show) {
            preferenceManager.isRateDialogShown = true
        }
        return show
    }

    /** The new-rewards badge is for signed-in members only. */
    fun getBadgeState(): BadgeState =
        if (preferenceManager.uid != null) BadgeState.ENABLED else BadgeState.DISABLED

    /** Loads the rewards, counts those not shown recently and hands the count on. */
    fun getRewards(callback: (Int) -> Unit) {
        // On an error the count is 0 and the callback is not called.
        disposables.add(
            rewardRepository.getRewardsCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories ->
                    val ids = categories.flatMap { it.rewards }.map { it.id }.distinct()
                    // The store is reset to the current ids before the count is taken.
                    shownItemsStore.reset(ids)
                    // Example: ids 4, 7 and 9 with 7 shown recently give a count of 2.
                    val count = ids.count { !shownItemsStore.wasShownRecently(it) }
                    newRewardsCount.value = count
                    // Runs on the main thread, after the LiveData already holds the count.
                    callback(count)
                }, { newRewardsCount.value = 0 })
        )
    }

    /** Whether a member is signed in; the guarded screens send a guest to the sign-in prompt. */
    val authState get() = AuthState(preferenceManager.uid != null)

    class AuthState(private val authorized: Boolean) {
        fun isAuthorized() = authorized
    }

    /** The member has seen the rewards: they are marked shown, and the rewards badge clears. */
    fun markRewardsSeen() {
        shownItemsStore.markAllShown()
        newRewardsCount.value = 0
    }

    enum class BadgeState {
        ENABLED, DISABLED;

        fun isEnabled() = this == ENABLED
    }
}
