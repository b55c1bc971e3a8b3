package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.HostActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Shows the number of new rewards as a badge on the rewards tab (none when there is nothing new or
 * nobody is signed in).
 */
class RewardObserver(private val activity: HostActivity) : Observer<Int> {
    override fun onChanged(count: Int?) {
        // Looked up on each change, so the badge follows the current sign-in state.
        val viewModel = activity.getViewModel<SessionViewModel>()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // A zero, negative or null count all mean nothing new.
        if (viewModel.getBadgeState().isEnabled() && count != null && count > 0) {
            navigation.getOrCreateBadge(R.id.navigationRewardsSection).number = count
        } else {
            navigation.removeBadge(R.id.navigationRewardsSection)
        }
    }
}
