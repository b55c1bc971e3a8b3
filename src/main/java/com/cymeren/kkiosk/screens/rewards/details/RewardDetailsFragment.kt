/*
 * Shows one reward, taken from the navigation arguments, and lets the user redeem it. onCreate
 * stores the reward in the view model, logs a view event and publishes the reward through
 * selectedReward. onCreateView binds the view model and this fragment into the layout and prepares
 * the redeem button for progress display. onViewCreated attaches observer classes for the reward,
 * points and error messages; the companion object exposes the view model, binding and navigation
 * to callers.
 */
package com.cymeren.kkiosk.screens.rewards.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.github.razir.progressbutton.bindProgressButton
import com.cymeren.kkiosk.BaseFragment
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.DetailsObserver
import com.cymeren.kkiosk.RewardDetailsMessageObserver
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.FragmentRewardDetailsBinding
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RewardDetailViewModel
import com.cymeren.kkiosk.RewardDetailsFragmentArgs
import com.cymeren.kkiosk.RewardStatusObserver
import com.cymeren.kkiosk.enums.AnalyticsEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardDetailsFragment : BaseFragment() {

    val viewModel: RewardDetailViewModel by viewModel()

    private val args: RewardDetailsFragmentArgs by navArgs()

    lateinit var binding: FragmentRewardDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The !! throws a NullPointerException if the arguments carry no reward; the value is set
        // here before selectedReward is filled from it.
        viewModel.reward = args.reward!!
        viewModel.trackEvent(AnalyticsEvent.REWARD_VIEWED)
        // LiveData delivers its latest value to new observers, so DetailsObserver, added in
        // onViewCreated, receives this reward at once.
        viewModel.selectedReward.value = viewModel.reward
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reward_details, container, false)
        // Using viewLifecycleOwner stops layout LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Gives layout expressions a reference to this fragment.
        binding.setFragment(this)
        // Registers the redeem button with the progressbutton library so it can show a progress
        // state.
        bindProgressButton(binding.redeemButton)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.selectedReward.observe(viewLifecycleOwner, DetailsObserver(this))
        viewModel.pointsLiveData.observe(viewLifecycleOwner, RewardStatusObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, RewardDetailsMessageObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBeforeViewDestroy() {
    }

    companion object {
        /**
         * Static accessors for callers outside the fragment; binding is lateinit, so reading it
         * before onCreateView throws.
         */
        @JvmStatic
        fun getViewModelOf(fragment: RewardDetailsFragment) = fragment.viewModel

        @JvmStatic
        fun getBindingOf(fragment: RewardDetailsFragment) = fragment.binding

        @JvmStatic
        fun navigateToPointsHistory(fragment: RewardDetailsFragment) {
            val controller = NavHostFragment.findNavController(fragment)
            val destination = controller.currentDestination
            // Navigate only while the fragment is still the current destination
            if (destination != null && destination.id == R.id.rewardDetailsFragment) {
                controller.navigate(
                    R.id.action_rewardDetailsFragment_to_pointsHistoryFragment,
                    Bundle(),
                    null
                )
            }
        }
    }
}
