/*
 * Hosts the app's navigation graph and reacts to states that apply across the whole app. onCreate
 * puts the session manager in SessionHolder, runs AppInitializer and ties the toolbar to
 * navigation, with the innermost start destination as the only top-level one. onResume checks the
 * session config in a fixed order: first the update prompt, then the maintenance dialog, and only
 * then the optional rating dialog. EventBus subscribers for logout, update-required and
 * maintenance events move their UI work onto the main thread. Activity results and up navigation
 * are passed on to the nav host's primary fragment.
 */
package com.cymeren.kkiosk.screens.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.cymeren.kkiosk.EventBusBaseActivity
import com.cymeren.kkiosk.BuildConfig
import com.cymeren.kkiosk.AppInitializer
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RateAppBinding
import com.cymeren.kkiosk.RateAppCallback
import com.cymeren.kkiosk.RatingBarListener
import com.cymeren.kkiosk.SessionHolder
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.data.models.LogoutEvent
import com.cymeren.kkiosk.data.models.MaintenanceEvent
import com.cymeren.kkiosk.data.models.UpdateRequiredEvent
import com.cymeren.kkiosk.network.SessionManager
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivity : EventBusBaseActivity() {

    private val sessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SessionViewModel>()
    }
    private val sessionManager by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<SessionManager>()
    }
    private val initializer by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<AppInitializer>()
    }
    /**
     * The value is nullable, and every caller skips forwarding when no fragment is found under
     * that id.
     */
    private val navHostFragment: Fragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
    }

    /**
     * A single dialog is built once and reused, so its isShowing state can stop a second copy from
     * opening, and it stays up until onPause dismisses it.
     */
    private val maintenanceDialog by lazy {
        MaterialDialog(this).apply {
            message(text = getString(R.string.maintenance_message))
            cancelable(false)
            noAutoDismiss()
        }
    }

    /**
     * The check for a live, non-finishing activity and the isShowing check let onResume and a
     * MaintenanceEvent both call this without showing the dialog twice.
     */
    private fun showMaintenanceDialog() = maintenanceDialog.run {
        val activity = windowContext as? Activity
        if (activity != null &&
                !activity.isFinishing &&
                !isShowing) {
            show()
        }
    }

    private fun showUpdateDialog() {
        if (!isFinishing) {
            // With noAutoDismiss and cancelable(false), pressing the store button or tapping
            // outside leaves the prompt on screen.
            MaterialDialog(this).show {
                message(R.string.new_version_text)
                positiveButton(R.string.google_play_button) {
                    startActivity(sessionViewModel.intentFactory.createPlayStoreIntent())
                }
                cancelable(false)
                noAutoDismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the nav host's primary navigation fragment; nothing is forwarded if
        // either the host or that fragment is null.
        navHostFragment?.run {
            childFragmentManager.primaryNavigationFragment?.run {
                onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must come before super.onCreate and setContentView, so inflated views use
        // AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The static holder gives the Rx error mapper the session manager (a Koin single, so the
        // holder is not cleared when this activity goes).
        SessionHolder.sessionManager = sessionManager
        initializer.initialize(application)

        setSupportActionBar(findViewById(R.id.toolbar))
        val navController = findNavController(R.id.nav_host_fragment)
        var startDestination: NavDestination = navController.graph

        // Walk down the nested graphs until the start destination is no longer a NavGraph.
        while (startDestination is NavGraph) {
            // This walks nested graphs down to a real screen; for example, a root graph whose
            // start is a nested graph that in turn starts at a fragment ends the loop at that
            // fragment. The !! throws if a start id is not in its graph.
            startDestination = startDestination.findNode(startDestination.startDestination)!!
        }

        // Now create an `AppBarConfiguration` with that destination as the only top-level one
        // and let navigation keep the toolbar in step with the destination.
        val appBarConfiguration = AppBarConfiguration.Builder(startDestination.id).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Opened by the guest prompt's "sign in": the phone screen over the tutorial.
        if (savedInstanceState == null && intent.getBooleanExtra(EXTRA_SIGN_IN, false)) {
            navController.navigate(R.id.action_tutorialFragment_to_authorizationFragment)
        }

    }

    override fun onDestroy() {
        // SessionHolder keeps the session manager: HostActivity, started from here, outlives this
        // activity, and its requests' errors still need it.
        super.onDestroy()
    }

    @Subscribe
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        if (!isFinishing) {
            runOnUiThread {
                findNavController(R.id.nav_host_fragment).navigate(R.id.tutorialFragment)
            }
        }
    }

    override fun onPause() {
        // Dismissing here avoids a dialog left attached to a paused window; onResume shows it
        // again if the window is still active.
        if (maintenanceDialog.isShowing) {
            maintenanceDialog.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // An outdated version takes priority over maintenance, and the rating prompt is only
        // considered when neither applies.
        if (!meetsMinVersion(BuildConfig.VERSION_NAME, sessionViewModel.config.minVersion)) {
            showUpdateDialog()
        } else if (sessionViewModel.config.maintenanceWindow?.isActive() == true) {
            showMaintenanceDialog()
        } else {
            if (sessionViewModel.shouldShowRateDialog()) {
                val onRated = RateAppCallback(this)
                val dialog = MaterialDialog(this).show {
                    title(R.string.rate_app_title)
                    message(R.string.rate_app_text)
                    customView(R.layout.dialog_rate_app)
                    positiveButton(android.R.string.cancel)
                }
                // The custom view is bound to RateAppBinding; if binding gives null, the dialog
                // still shows but with no rating listener.
                DataBindingUtil.bind<RateAppBinding>(dialog.getCustomView())?.let { binding ->
                    binding.ratingBar.setOnRatingBarChangeListener(
                            RatingBarListener(binding, dialog, this, onRated)
                    )
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // When there is no nav host fragment, the call falls back to the default up handling of
        // the activity.
        return navHostFragment?.run {
            when (val fragment = childFragmentManager.primaryNavigationFragment) {
                is BaseFragment -> {
                    // A BaseFragment gets onContentReady before up navigation runs; other
                    // fragments just navigate up.
                    fragment.onContentReady()
                    findNavController(R.id.nav_host_fragment).navigateUp()
                }
                else -> findNavController(R.id.nav_host_fragment).navigateUp()
            }

        } ?: super.onSupportNavigateUp()
    }

    @Subscribe
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: UpdateRequiredEvent) {
        if (!isFinishing) {
            runOnUiThread {
                showUpdateDialog()
            }
        }
    }

    @Subscribe
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: MaintenanceEvent) {
        if (!isFinishing) {
            runOnUiThread {
                showMaintenanceDialog()
            }
        }
    }

    companion object {
        /**
         * This flag is read only in onCreate, and only when there is no saved state.
         */
        private const val EXTRA_SIGN_IN = "com.cymeren.kkiosk.SIGN_IN"

        /** Opens the phone screen of the sign-in (from the guest prompt of the main shell). */
        fun signInIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java).putExtra(EXTRA_SIGN_IN, true)
    }

}
