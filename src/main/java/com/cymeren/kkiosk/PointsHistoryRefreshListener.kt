/*
 * Handles swipe-to-refresh on the points history screen. When the network is connected it asks the
 * view model to refresh; when it is not, it stops the refresh indicator and shows a no-internet
 * message.
 */
package com.cymeren.kkiosk

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymeren.kkiosk.screens.card.pointshistory.PointsHistoryFragment

class PointsHistoryRefreshListener(
    private val fragment: PointsHistoryFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.run {
            when {
                isNetworkConnected(requireContext()) -> viewModel.refresh()
                else -> {
                    viewModel.isRefreshing.apply {
                        // Both branches make observers see a change: set(false) when the flag was
                        // true, and notifyChange when it was already false.
                        if (get()) set(false) else notifyChange()
                    }
                    binding.mainLayout.showMessage(R.string.network_error_no_internet, R.color.colorAccent)
                }
            }
        }
    }
}
