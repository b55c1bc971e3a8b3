/*
 * Runs the onboarding pager with its dot indicator and per-page Lottie animations, then sends the
 * user either to HostActivity or to the authorization screen. onViewCreated wires the adapter,
 * dots and a page listener that plays only the selected page's animation and logs engagement. If
 * the tutorial was already completed, the fragment immediately starts HostActivity and finishes
 * its activity. The skip button takes the same exit after logging a skip event, and the login
 * button navigates through the nav graph.
 */
package com.cymeren.kkiosk.screens.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.cymeren.kkiosk.BaseFragment
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.TutorialViewModel
import com.cymeren.kkiosk.TutorialPagerAdapter
import com.cymeren.kkiosk.setExtrasAndStartActivity
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.screens.HostActivity
import kotlinx.android.synthetic.main.fragment_tutorial.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TutorialFragment : BaseFragment() {
    /**
     * Created lazily without locking, so it must only be read on the main thread.
     */
    private val viewModel: TutorialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<TutorialViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setProgressVisible(false)
        viewPager.adapter = TutorialPagerAdapter(requireContext())
        dots.attachViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The cast throws if the pager's adapter was replaced with another type.
                val pagerAdapter = viewPager.adapter as TutorialPagerAdapter
                // Only the animation of the selected page runs
                for ((key, value) in pagerAdapter.pageViews.entries) {
                    // Only positions present in pageViews are touched; selecting page 2 plays
                    // entry 2 and pauses every other entry.
                    val animationView: LottieAnimationView = value.animationView
                    if(key == position) animationView.playAnimation() else animationView.pauseAnimation()
                }
                // Sent on every selection, so swiping back and forth logs the event several times.
                viewModel.sendAnalytics(AnalyticsEvent.TUTORIAL_ENGAGED)
            }

        })

        // Leave the tutorial right away when it was already completed
        if (viewModel.isTutorialCompleted.get()) {
            // Checked after the pager is wired, each time the view is created; finishing the
            // activity keeps back from returning to the tutorial, and the call does nothing if the
            // fragment is detached.
            setExtrasAndStartActivity<HostActivity>()
            activity?.finish()
        }

        continueUnauthenticated.setOnClickListener {
            // The skip exit mirrors the completed path but logs TUTORIAL_SKIPPED first.
            viewModel.sendAnalytics(AnalyticsEvent.TUTORIAL_SKIPPED)
            setExtrasAndStartActivity<HostActivity>()
            activity?.finish()
        }

        login.setOnClickListener {
            navigateToAuthorization()
        }

    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    private fun navigateToAuthorization() {
        // Logged before the destination check, so every tap is counted even when no navigation
        // follows.
        viewModel.sendAnalytics(AnalyticsEvent.TUTORIAL_REG_INIT)
        val navController = NavHostFragment.findNavController(this)
        // A repeated tap after navigation has begun finds another current destination, where this
        // action would throw IllegalArgumentException, so it is skipped.
        if(navController.currentDestination?.id == R.id.tutorialFragment) {
            navController.navigate(R.id.action_tutorialFragment_to_authorizationFragment, Bundle(), null)
        }
    }
}
