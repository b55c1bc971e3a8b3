/*
 * Gives fragments one place to drive the host activity's toolbar, progress bar, points counter and
 * bottom navigation, looking each view up by id on every call. Only HostActivity and MainActivity
 * are recognised. For other activities, setProgressVisible, setToolbarTitle and showCloseIcon do
 * nothing, while updateToolbar and showPointsCount cast to AppCompatActivity and fail if that cast
 * does not hold. The lifecycle overrides call updateToolbar when a view is created without saved
 * state and again whenever view state is restored. onBeforeViewDestroy runs after the view is
 * destroyed, and the progress bar is hidden when the fragment itself is destroyed.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cymeren.kkiosk.screens.HostActivity
import com.cymeren.kkiosk.screens.main.MainActivity

/**
 * Base Fragment that keeps the host activity's toolbar, progress bar and bottom navigation in sync.
 * You can override [onBeforeViewDestroy] to perform cleanup.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Both hooks are read each time updateToolbar runs; subclasses override them to hide the
     * action bar or the bottom navigation.
     */
    open fun shouldShowBackButton(): Boolean = true
    open fun shouldShowBottomNav(): Boolean = true

    open fun onContentReady() {
    }

    /**
     * Operations to be carried out when view is destroyed
     */
    open fun onBeforeViewDestroy() {
    }

    /**
     * Only HostActivity and MainActivity are handled; for any other activity, or for none while
     * detached, the call does nothing.
     */
    fun setProgressVisible(isVisible: Boolean) {
        when (val activity = activity) {
            is HostActivity -> {
                activity.findViewById<View>(R.id.toolbarLayout).findViewById<ProgressBar>(
                    R.id.progressBar
                ).isVisible = isVisible
            }
            is MainActivity -> {
                activity.findViewById<View>(R.id.toolbarLayout).findViewById<ProgressBar>(
                    R.id.progressBar
                ).isVisible = isVisible
            }
        }
    }

    fun observeLoading(model: BaseViewModel) {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; call this only
        // while the fragment has a view.
        model.loading.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
    }

    fun setToolbarTitle(title: CharSequence) {
        when (val activity = activity) {
            is HostActivity -> {
                activity.findViewById<Toolbar>(R.id.toolbar).title = title
            }
            is MainActivity -> {
                activity.findViewById<Toolbar>(R.id.toolbar).title = title
            }
        }
    }

    fun updateToolbar() {
        // The cast throws if the fragment is not attached to an AppCompatActivity.
        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        supportActionBar?.let {
            if (shouldShowBackButton()) it.show() else it.hide()

            val pointsCountTextView = (activity as AppCompatActivity).findViewById<Toolbar>(
                R.id.toolbar
            ).findViewById<TextView>(R.id.pointsCountTextView)
            // Every toolbar update hides the points counter, so showPointsCount has to be called
            // after updateToolbar for the counter to stay visible.
            pointsCountTextView.isVisible = false
        }
        (activity as? HostActivity)?.apply {
            findViewById<BottomNavigationView>(R.id.bottomNavigation).isVisible =
                shouldShowBottomNav()
        }
    }

    fun showCloseIcon() {
        when (val activity = activity) {
            is HostActivity -> {
                activity.findViewById<Toolbar>(R.id.toolbar)
                    .setNavigationIcon(R.drawable.ic_close)
            }
            is MainActivity -> {
                activity.findViewById<Toolbar>(R.id.toolbar)
                    .setNavigationIcon(R.drawable.ic_close)
            }
        }
    }

    fun showPointsCount(pointsCount: Int, callback: () -> Unit) {
        val pointsCountTextView = (activity as AppCompatActivity).findViewById<Toolbar>(
            R.id.toolbar
        ).findViewById<TextView>(R.id.pointsCountTextView)
        // The text is picked from the card_point_amount plurals by pointsCount, and each call
        // replaces the previous click listener.
        pointsCountTextView.setPluralText(R.plurals.card_point_amount, pointsCount)
        pointsCountTextView.isVisible = true
        pointsCountTextView.setOnClickListener(
            PointsClickListener(pointsCount, callback)
        )
    }

    class PointsClickListener(points: Int, val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A click runs the supplied callback.
            callback()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBeforeViewDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the host's progress bar so that a spinner started by this fragment does not stay
        // on screen after the fragment is gone.
        setProgressVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // no saved state means the view has been created new
        if (savedInstanceState == null) {
            updateToolbar()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Also runs for recreated views, where onViewCreated skipped the update because saved
        // state was present.
        updateToolbar()
    }
}
