/*
 * Builds the rewards overview. A category adapter gets the fragment's row scroll positions, the
 * shown-items store and two navigation callbacks. View model LiveData fills the points, the
 * category rows and one-off error messages. Both navigations first check that the nav controller's
 * current destination is the rewards section, so a tap arriving after the screen has changed does
 * nothing. Rewards are loaded each time the view is created.
 */
package com.cymeren.kkiosk.screens.rewards

import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CategoryRewardsFragmentArgs
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RefreshListener
import com.cymeren.kkiosk.RewardCategoryAdapter
import com.cymeren.kkiosk.RewardDetailAction
import com.cymeren.kkiosk.RewardsBindingBase
import com.cymeren.kkiosk.RewardsContentObserver
import com.cymeren.kkiosk.RewardViewModel
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.ShownItemsStore
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.data.models.reward.RewardsCategory
import com.cymeren.kkiosk.showMessage
import com.github.razir.progressbutton.bindProgressButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The rewards overview: the member's points, the featured reward with its redeem button and the
 * categories, each a row of rewards; a reward opens its details, "all" opens the category.
 */
class RewardsFragment : BaseFragment() {

    val viewModel: RewardViewModel by viewModel()

    val sessionViewModel: SessionViewModel by sharedViewModel()

    private val rewardFreshnessManager: ShownItemsStore by inject()

    lateinit var binding: RewardsBindingBase

    lateinit var rewardsCategoryAdapter: RewardCategoryAdapter

    /** The scroll position of each category row, kept while the rows are rebound. */
    private val scrollPositions = SparseIntArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rewards, container, false)
        binding.setFragment(this)
        binding.setViewModel(viewModel)
        // Lets LiveData used by the layout's bindings update while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made for each view; scrollPositions lives with the fragment, so row
        // positions carry over to it.
        rewardsCategoryAdapter = RewardCategoryAdapter(
            scrollPositions,
            rewardFreshnessManager,
            { reward -> navigateToReward(this, reward) },
            { category -> openCategory(category) }
        )
        binding.recyclerView.adapter = rewardsCategoryAdapter
        // Ties the redeem button to the progress-button library so it can show progress.
        bindProgressButton(binding.redeemButton)
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
        viewModel.rewardsCategories.observe(viewLifecycleOwner, RewardsContentObserver<Unit>(this))
        viewModel.point.observe(viewLifecycleOwner) { binding.setPoints(it.pointsBalance) }
        // Only a message that consume() still returns is shown, so a message already shown is
        // skipped.
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { binding.mainLayout.showMessage(it, R.color.colorAccent) }
        }
        viewModel.loadRewards()
    }

    private fun openCategory(category: RewardsCategory) {
        val controller = NavHostFragment.findNavController(this)
        // The action starts from the rewards section, so from any other destination the tap is
        // ignored rather than navigated.
        if (controller.currentDestination?.id == R.id.navigationRewardsSection) {
            controller.navigate(
                R.id.action_rewardsFragment_to_categoryRewardsFragment,
                CategoryRewardsFragmentArgs(category.id, category.name).toBundle()
            )
        }
    }

    /**
     * Static helpers that let code outside the fragment, given an instance, navigate to a reward
     * or reach its binding.
     */
    companion object {
        /** Opens the reward's details while the overview is the current screen. */
        @JvmStatic
        fun navigateToReward(fragment: RewardsFragment, reward: Reward) {
            val controller = NavHostFragment.findNavController(fragment)
            if (controller.currentDestination?.id == R.id.navigationRewardsSection) {
                controller.navigate(RewardDetailAction(reward))
            }
        }

        @JvmStatic
        fun getBinding(fragment: RewardsFragment) = fragment.binding
    }
}
