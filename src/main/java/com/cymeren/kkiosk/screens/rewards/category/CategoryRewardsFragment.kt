/*
 * Shows the rewards of one category, chosen through navigation arguments, and lets the user open a
 * reward's details. onCreate copies the category id and name into the view model, resets its state
 * and starts RxJava loads: points for a logged-in user, and the category itself. These run on the
 * io scheduler and deliver on the main thread to consumer and observer objects that write into the
 * view model. onViewCreated then builds the list adapter over viewModel.rewardItems and observes
 * the view model's LiveData through observer classes that hold this fragment.
 */
package com.cymeren.kkiosk.screens.rewards.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import io.reactivex.android.schedulers.AndroidSchedulers
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CategoryRewardsAdapter
import com.cymeren.kkiosk.CategoryRewardsFragmentArgs
import com.cymeren.kkiosk.CategoryRewardsToRewardDetailsAction
import com.cymeren.kkiosk.CategoryRewardsViewModel
import com.cymeren.kkiosk.CurrentPointsConsumer
import androidx.databinding.DataBindingUtil
import com.cymeren.kkiosk.ErrorHandler
import com.cymeren.kkiosk.CategoryErrorObserver
import com.cymeren.kkiosk.FragmentCategoryRewardsBinding
import androidx.navigation.fragment.NavHostFragment
import com.cymeren.kkiosk.LoadingObserver
import androidx.databinding.ObservableField
import com.cymeren.kkiosk.CategoryPointsObserver
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.RewardsCategoriesObserver
import io.reactivex.schedulers.Schedulers
import com.cymeren.kkiosk.SpacingItemDecoration
import com.cymeren.kkiosk.dpToPx
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryRewardsFragment : BaseFragment() {

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so it survives
     * configuration changes.
     */
    val viewModel: CategoryRewardsViewModel by viewModel()

    private val args: CategoryRewardsFragmentArgs by navArgs()

    private lateinit var binding: FragmentCategoryRewardsBinding

    lateinit var categoryRewardAdapter: CategoryRewardsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The id must be set before the category request below, which reads viewModel.categoryId.
        viewModel.categoryId = args.categoryId
        viewModel.categoryName = args.categoryName
        // Each creation replaces the field with a fresh empty ObservableField.
        viewModel.text = ObservableField("")
        viewModel.showProgress.set(true)
        // Drops subscriptions held from an earlier onCreate on the same view model, so the loads
        // below are not started twice.
        viewModel.disposables.clear()
        // Current points are only fetched for a logged-in user
        if (viewModel.userRepository.isLoggedIn()) {
            // Points go to CurrentPointsConsumer; errors go to an ErrorHandler tagged 0, which
            // keeps them apart from the category request tagged 1.
            viewModel.disposables.add(
                viewModel.pointRepository.observePoint(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CurrentPointsConsumer(viewModel), ErrorHandler(0, viewModel))
            )
        }
        // Asks for the category by a one-element id list; its errors reach an ErrorHandler tagged
        // 1.
        viewModel.disposables.add(
            viewModel.rewardRepository.getRewardsCategoriesByIds(listOf(viewModel.categoryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RewardsCategoriesObserver(viewModel), ErrorHandler(1, viewModel))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_rewards, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(viewModel.categoryName)
        // The adapter reads viewModel.rewardItems, and the lambda runs when a reward is tapped.
        categoryRewardAdapter =
            CategoryRewardsAdapter(viewModel.rewardItems) { reward ->
                val controller = NavHostFragment.findNavController(this)
                val destination = controller.currentDestination
                // Navigate only while this fragment is still the current destination
                if (destination != null && destination.id == R.id.categoryRewardsFragment) {
                    controller.navigate(CategoryRewardsToRewardDetailsAction(reward))
                }
            }
        binding.recyclerView.apply {
            // Removing the animator turns off item change animations when the list updates.
            itemAnimator = null
            // The 4 dp spacing is converted to pixels before being given to the decoration.
            addItemDecoration(SpacingItemDecoration(dpToPx(4)))
            adapter = categoryRewardAdapter
        }
        // Tying observers to viewLifecycleOwner stops delivery once the view is destroyed, so they
        // never touch a stale binding.
        viewModel.pointsLiveData.observe(viewLifecycleOwner, CategoryPointsObserver(this))
        viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.errorMessage.observe(viewLifecycleOwner, CategoryErrorObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBeforeViewDestroy() {
    }

    companion object {
        @JvmStatic
        fun navigateToPointsHistory(fragment: CategoryRewardsFragment) {
            val controller = NavHostFragment.findNavController(fragment)
            val destination = controller.currentDestination
            // Navigate only while the fragment is still the current destination
            if (destination != null && destination.id == R.id.categoryRewardsFragment) {
                controller.navigate(
                    R.id.action_categoryRewardsFragment_to_pointsHistoryFragment,
                    Bundle(),
                    null
                )
            }
        }
    }
}
