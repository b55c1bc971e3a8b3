/*
 * Handles swipe-to-refresh on the card screen. With a network connection it asks the fragment's
 * view model to reload; otherwise it turns the refresh indicator off and shows a no-internet
 * message.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.screens.card.CardFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CardRefreshListener(private val fragment: CardFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val context = fragment.requireContext()
        val hasInternetConnection = isNetworkConnected(context)
        if (hasInternetConnection) {
            fragment.viewModel.loadData()
        } else {
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            fragment.binding.mainLayout.showMessage(R.string.network_error_no_internet, R.color.colorAccent)
        }
    }
}
