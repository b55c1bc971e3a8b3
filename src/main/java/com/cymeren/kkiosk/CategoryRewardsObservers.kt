package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.screens.rewards.category.CategoryRewardsFragment
import io.reactivex.functions.Consumer

/** The member's points, for the category screen. */
class CurrentPointsConsumer(private val viewModel: CategoryRewardsViewModel) : Consumer<Point> {
    override fun accept(point: Point) {
        viewModel.pointsLiveData.value = point
    }
}

/**
 * A failed load of the points (request 0) or of the rewards (request 1): its message, unless the
 * member was deleted (that logs out); the rewards' failure also ends the loading.
 */
class ErrorHandler(private val request: Int, private val viewModel: CategoryRewardsViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val parsed = viewModel.errorParser.parseErrorResponse(error)
        // A deleted member gets no message, since that error logs out instead.
        if (!parsed.isLbUserDeletedError()) {
            viewModel.errorMessage.value = ResultEvent(parsed.localizedMessage)
        }
        // Only the rewards' failure ends the loading; a points failure leaves it as it was.
        if (request == 1) {
            viewModel.loading.value = false
        }
    }
}

/** The end of the loading: the progress goes and the list shows what arrived. */
class LoadingObserver(private val fragment: CategoryRewardsFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        // A null value counts as not loading.
        val isLoading = loading == true
        fragment.viewModel.showProgress.set(isLoading)
        // The list refreshes only once loading ends, not while it starts.
        if (!isLoading) fragment.categoryRewardAdapter.notifyDataSetChanged()
    }
}

/** The member's points in the toolbar; a tap opens the points history. */
class CategoryPointsObserver(private val fragment: CategoryRewardsFragment) : Observer<Point> {
    override fun onChanged(point: Point?) {
        // A null point is ignored, so the last shown count stays.
        if (point == null) return
        fragment.showPointsCount(point.pointsBalance) { CategoryRewardsFragment.navigateToPointsHistory(fragment) }
    }
}

/** An error's message in a snackbar over the category screen. */
class CategoryErrorObserver(private val fragment: CategoryRewardsFragment) : Observer<ResultEvent<String>> {
    override fun onChanged(event: ResultEvent<String>?) {
        // Each message is shown once; an event already consumed shows nothing.
        event?.consume()?.let { fragment.requireView().showMessage(it, R.color.colorAccent) }
    }
}
