package com.cymeren.kkiosk

import androidx.lifecycle.Observer
import com.cymeren.kkiosk.screens.HostActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * On every session change, reloads the rewards and shows the number of new ones as a badge on the
 * rewards tab (none when there is nothing new or nobody is signed in).
 */
class RewardObserver(private val activity: HostActivity) : Observer<NotificationStatus> {
    override fun onChanged(state: NotificationStatus?) {
        val viewModel = activity.getViewModel<SessionViewModel>()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        if (!viewModel.getBadgeState().isEnabled()) {
            navigation.removeBadge(R.id.navigationRewardsSection)
            return
        }
        viewModel.getRewards { count ->
            if (count > 0) {
                navigation.getOrCreateBadge(R.id.navigationRewardsSection).number = count
            } else {
                navigation.removeBadge(R.id.navigationRewardsSection)
            }
        }
    }
}
