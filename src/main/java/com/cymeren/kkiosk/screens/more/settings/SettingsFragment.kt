/*
 * Shows the settings screen, with two lists of configuration groups and a join button. View-model
 * state controls which sections are visible and what data each adapter holds. A separate
 * discount-groups stream opens the discount groups screen. Join-button clicks, mapped through
 * JoinClickMapper, and the event streams of both adapters are passed to the view model in one bind
 * call.
 */
package com.cymeren.kkiosk.screens.more.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding3.view.clicks
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CodeConfigAdapter
import com.cymeren.kkiosk.DividerItemDecoration
import com.cymeren.kkiosk.JoinClickMapper
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SettingsState
import com.cymeren.kkiosk.SettingsViewModel
import com.cymeren.kkiosk.UserConfigAdapter
import com.cymeren.kkiosk.data.models.UserGroup
import kotlinx.android.synthetic.main.fragment_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SettingsFragment : BaseFragment() {
  /**
   * Koin resolves the view model and passes the fragment's context as its parameter.
   */
  val viewModel: SettingsViewModel by viewModel { parametersOf(context) }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_settings, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both lists share this one decoration instance.
    val dividerItemDecoration = DividerItemDecoration(requireContext(), R.drawable.divider_with_margin)
    codeConfigGroupsList.addItemDecoration(dividerItemDecoration)
    userConfigGroupsList.addItemDecoration(dividerItemDecoration)
    codeConfigGroupsList.adapter = codeConfigAdapter
    userConfigGroupsList.adapter = userConfigAdapter
    // The fragment itself is the owner, so each stream is observed only once per instance
    val stateLive: LiveData<SettingsState> = viewModel.stateLive
    if (!stateLive.hasObservers()) stateLive.observe(this, Observer { state -> updateViews(state) })
    val discountGroupsLive: LiveData<List<UserGroup>> = viewModel.discountGroupsLive
    if (!discountGroupsLive.hasObservers()) discountGroupsLive.observe(this, Observer { groups -> openDiscountGroups(groups) })
    // bind runs on every view creation, so each new view hands the view model fresh click and
    // adapter streams.
    viewModel.bind(listOf(joinGroup.clicks().map(JoinClickMapper),
        codeConfigAdapter.events,
        userConfigAdapter.events))
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * The main layout is made visible here, when a state arrives.
   */
  private fun updateViews(state: SettingsState) {
    mainLayout.visibility = View.VISIBLE
    joinGroup.visibility =
        if (state.showJoin) View.VISIBLE else View.GONE
    codeConfigGroupsList.visibility =
        if (state.showCodeConfig) View.VISIBLE else View.GONE
    userConfigGroupsList.visibility =
        if (state.showUserConfig) View.VISIBLE else View.GONE
    // The special offers label follows showUserConfig, so it appears and hides with the user
    // config list.
    specialOffersLabel.visibility =
        if (state.showUserConfig) View.VISIBLE else View.GONE
    discountGroupsLabel.visibility =
        if (state.showDiscountGroups) View.VISIBLE else View.GONE
    codeConfigAdapter.groups = state.codeConfigGroups
    // A full refresh is needed because the groups list is replaced as a whole.
    codeConfigAdapter.notifyDataSetChanged()
    userConfigAdapter.groups = state.userConfigGroups
    userConfigAdapter.notifyDataSetChanged()
  }

  private fun openDiscountGroups(groups: List<UserGroup>) {
    val navController = findNavController()
    // The navigation action only runs while the settings fragment is the current destination,
    // where the action id applies.
    if (navController.currentDestination?.id == R.id.settingsFragment) navController.navigate(
        R.id.action_settingsFragment_to_discountGroupsFragment,
        Bundle().apply { putParcelableArray("groups", groups.toTypedArray()) }
    )
  }

  /**
   * Created on first access and kept for the fragment's lifetime.
   */
  val codeConfigAdapter: CodeConfigAdapter by lazy { CodeConfigAdapter(CodeConfigAdapter.Mode.LEAVE) }

  val userConfigAdapter: UserConfigAdapter by lazy { UserConfigAdapter() }

}
