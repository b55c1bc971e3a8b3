package com.cymeren.kkiosk

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.cymeren.kkiosk.data.models.PointsTransaction
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.network.error.LiquidErrorParser

/** The member's points history: each day's earned, used and expired points, newest first. */
class PointsHistoryViewModel(
    private val pointRepository: PointRepository,
    private val errorParser: LiquidErrorParser,
    analyticsUtils: AnalyticsUtils
) : BaseViewModel() {

    val items = MutableLiveData<List<PointsTransaction>>()
    val isRefreshing = ObservableBoolean(false)
    /** A failed load's message, shown once. */
    val message = MutableLiveData<ResultEvent<String>>()

    /**
     * Tracked once per view model, not on each refresh.
     */
    init {
        analyticsUtils.trackEvent(AnalyticsEvent.POINT_HISTORY_VIEWED)
    }

    /** Loads the history from the server; the spinner shows until it arrives or fails. */
    fun refresh() {
        // Set before subscribing, so the spinner is up even if the result comes back at once.
        isRefreshing.set(true)
        disposables.add(
            pointRepository.getPointsHistory().subscribe({
                items.value = it.transactions
                isRefreshing.set(false)
            }, {
                // A failure keeps the items last shown; only the spinner and the message change.
                isRefreshing.set(false)
                message.value = ResultEvent(errorParser.parseErrorResponse(it).localizedMessage)
            })
        )
    }
}
