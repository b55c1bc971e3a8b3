/*
 * Shows the member's points history in a list. On each change, the view model's items LiveData
 * replaces the adapter's whole list. Its message LiveData goes to a title observer, and
 * swipe-to-refresh is handed to a refresh listener built on this fragment. Only the first creation
 * asks the view model to refresh.
 */
package com.cymeren.kkiosk.screens.card.pointshistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.FragmentPointsHistoryBinding
import com.cymeren.kkiosk.PointsHistoryAdapter
import com.cymeren.kkiosk.PointsHistoryRefreshListener
import com.cymeren.kkiosk.PointsHistoryTitleObserver
import com.cymeren.kkiosk.PointsHistoryViewModel
import com.cymeren.kkiosk.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The member's points history, opened from the points count; pull to refresh. */
class PointsHistoryFragment : BaseFragment() {

    val viewModel: PointsHistoryViewModel by viewModel()

    lateinit var binding: FragmentPointsHistoryBinding

    /**
     * Held by the fragment rather than the view, so the same adapter is attached to each new
     * RecyclerView the fragment creates.
     */
    private val adapter = PointsHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPointsHistoryBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener(PointsHistoryRefreshListener(this))
        binding.recyclerView.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.items = it
            // The whole list is replaced, so every row is rebound rather than only the changed
            // ones.
            adapter.notifyDataSetChanged()
        }
        viewModel.message.observe(viewLifecycleOwner, PointsHistoryTitleObserver(this))
        // A restored fragment (savedInstanceState not null) skips the request and shows what the
        // view model still holds.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }
}
