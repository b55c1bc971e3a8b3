package com.cymeren.kkiosk.screens

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cymeren.kkiosk.EventBusBaseActivity
import com.cymeren.kkiosk.BaseFragment
import androidx.navigation.Navigation
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RewardObserver
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.screens.main.MainActivity
import kotlinx.android.synthetic.main.activity_host.*
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class HostActivity : EventBusBaseActivity() {

    // View model holding the session and rewards badge state
    private val sessionViewModel: SessionViewModel by viewModel()

    // Reference to nav host fragment
    private val navHostFragment: Fragment? by lazy {
        // Resolved on first use, so it must not be read before setContentView; null if no fragment
        // with this id is attached.
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    private val accentColor by lazy { ContextCompat.getColor(this, R.color.colorAccent) }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the activity, so they are passed on to the screen currently shown in the
        // nav host. Nothing is forwarded when either the host or its primary fragment is missing.
        navHostFragment?.run {
            childFragmentManager.primaryNavigationFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host)

        // Set support toolbar
        setSupportActionBar(toolbar)

        // Create our top level destinations which should not display the toolbar up button
        val navigationTopLevels = mutableSetOf(
            R.id.navigationOffersSection,
            R.id.navigationRewardsSection,
            R.id.navigationCardSection,
            R.id.navigationStoresSection,
            R.id.navigationMoreSection
        )

        // Setup our app bar configuration with our top level destinations
        val navigationAppBar = AppBarConfiguration(
            topLevelDestinationIds = navigationTopLevels,
            fallbackOnNavigateUpListener = { false }
        )

        // Find the navigation controller of the nav host fragment
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // Let navigation keep the toolbar in step with the destination
        NavigationUI.setupActionBarWithNavController(this, navController, navigationAppBar)

        // Find and store bottom navigation view reference
        val bottomNavigationView: BottomNavigationView = bottomNavigation

        // Bottom navigation selects destinations and follows destination changes
        NavigationUI.setupWithNavController(bottomNavigationView, navController)

        // If enabled, load the rewards to update the new rewards badge
        if (sessionViewModel.getBadgeState().isEnabled()) {
            // The callback is empty; only the load itself is wanted here.
            sessionViewModel.getRewards { }
        }

        // Observe the new rewards count (the load above sets it) unless it is already observed
        sessionViewModel.newRewardsCount.takeIf { !it.hasObservers() }?.observe(
            this,
            RewardObserver(this)
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        navHostFragment?.let {
            val fragment = it.childFragmentManager.primaryNavigationFragment
            if (fragment is BaseFragment) {
                // Lets the screen act before it is left; for example, AuthorizationFragment hides
                // the keyboard.
                fragment.onContentReady()
            }

            // Navigate using the navController assigned to the current nav host fragment
            return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()
        }
        // Reached only when the nav host fragment is missing.
        return super.onSupportNavigateUp()
    }

    /**
     * A forced logout leaves the shell for the launcher activity, which shows the tutorial.
     */
    @Subscribe
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        if (!isFinishing) {
            runOnUiThread {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }
}
