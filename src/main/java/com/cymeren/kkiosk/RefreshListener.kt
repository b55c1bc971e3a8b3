/*
 * Swipe-to-refresh handler for the rewards screen: with a network connection it reloads rewards,
 * otherwise it clears the loading state and shows a no-internet message.
 */
package com.cymeren.kkiosk

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cymeren.kkiosk.screens.rewards.RewardsFragment

class RefreshListener(
    val fragment: RewardsFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.apply {
            val isInternetAvailable = isNetworkConnected(requireContext())
            if (isInternetAvailable) {
                viewModel.loadRewards()
            } else {
                viewModel.isLoading.apply {
                    // set(false) on a value that is already false would not notify, so
                    // notifyChange makes observers react either way.
                    if (get()) set(false) else notifyChange()
                }
                binding.mainLayout.showMessage(R.string.network_error_no_internet, R.color.colorAccent)
            }
        }
    }
}
