/*
 * Shows a list of user groups in a join-mode CodeConfigAdapter and turns view-model states into
 * list updates or navigation. The list first comes from the navigation arguments. After that, the
 * view model, which gets the adapter's events through init, replaces the list with
 * DiscountGroupJoinState lists. A UserGroupsState with a selected group sends the user to the
 * group-code screen with that group packed into a bundle.
 */
package com.cymeren.kkiosk.screens.more.settings.groups

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CodeConfigGroupsArgs
import com.cymeren.kkiosk.CodeConfigGroupsViewModel
import com.cymeren.kkiosk.DiscountGroupJoinState
import com.cymeren.kkiosk.DiscountGroupsState
import com.cymeren.kkiosk.DividerItemDecoration
import com.cymeren.kkiosk.CodeConfigAdapter
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.UserGroupsState
import com.cymeren.kkiosk.data.models.UserGroup
import kotlinx.android.synthetic.main.fragment_discount_groups.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class CodeConfigGroupsFragment : BaseFragment() {

    private val viewModel: CodeConfigGroupsViewModel by viewModel()

    private val navArgs: CodeConfigGroupsArgs by navArgs()

    /**
     * Built on first access and kept for the fragment's whole life, so it and its groups outlive
     * each recreated view.
     */
    private val adapterLazy by lazy { CodeConfigAdapter(CodeConfigAdapter.Mode.JOIN) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_discount_groups, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar()
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), R.drawable.divider_with_margin))
        recyclerView.adapter = adapter
        // The groups from the arguments show at once, as a mutable copy, before the view model
        // emits anything.
        adapter.groups = navArgs.groups.toMutableList()
        adapter.notifyDataSetChanged()
        // Runs after the adapter is set up, since the view model subscribes to that adapter's
        // event stream.
        viewModel.init(adapter.events)
        // The observer belongs to the fragment, not the view, so it stays across view recreation;
        // this check keeps each new view from adding another one.
        if (!viewModel.groupsLiveData.hasObservers()) {
            viewModel.groupsLiveData.observe(this) { applyState(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun applyState(state: DiscountGroupsState) {
        when (state) {
            is DiscountGroupJoinState -> if (state.groups != adapter.groups) {
                // Equal lists skip the rebind; a changed list is copied in and redrawn whole with
                // notifyDataSetChanged.
                adapter.groups = state.groups.toMutableList()
                adapter.notifyDataSetChanged()
            }
            is UserGroupsState -> if (state.selectedGroup != null) {
                // A UserGroupsState without a selected group does nothing.
                navigateToGroupCode(this, state.selectedGroup)
            }
            else -> {
                // ignore
            }
        }
    }

    private val adapter get() = adapterLazy

    companion object {
        internal fun navigateToGroupCode(fragment: CodeConfigGroupsFragment, group: UserGroup?) {
            val navController = fragment.findNavController()
            // Navigation happens only while discountGroupsFragment is the current destination, so
            // a state arriving after the user has moved on does not navigate again.
            if (navController.currentDestination?.id == R.id.discountGroupsFragment) {
                // A null group throws IllegalArgumentException here; applyState only passes a
                // non-null one.
                val privateGroup = requireNotNull(group)
                val bundle = Bundle()
                // The bundle type is chosen at runtime: Parcelable first, then Serializable, and a
                // class with neither throws UnsupportedOperationException. Either way the group
                // goes under the key privateGroup.
                if (Parcelable::class.java.isAssignableFrom(UserGroup::class.java)) {
                    bundle.putParcelable("privateGroup", privateGroup)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(UserGroup::class.java)) {
                        throw UnsupportedOperationException(
                            UserGroup::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("privateGroup", privateGroup as Serializable)
                }
                // With null NavOptions, the action's own options from the graph apply.
                navController.navigate(R.id.action_discountGroupsFragment_to_groupCodeFragment, bundle, null)
            }
        }
    }
}
