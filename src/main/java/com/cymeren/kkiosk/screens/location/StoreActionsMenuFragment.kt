/*
 * Shows a menu of actions for one store that arrives as a navigation argument. onCreate copies the
 * store and its favourite flag into a StoreViewModel scoped to this fragment. onCreateView binds
 * the layout to that view model, and onViewCreated subscribes to its LiveData for store selection,
 * favourite changes, activities to start and error messages. One-shot events are taken with
 * consume(), so each one is handled only once.
 */
package com.cymeren.kkiosk.screens.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.StoreViewModel
import com.cymeren.kkiosk.BaseBindingFragment
import com.cymeren.kkiosk.StoreActionsMenuFragmentBinding
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.SessionViewModel
import com.cymeren.kkiosk.StoreSelectionObserver
import com.cymeren.kkiosk.FavouriteObserver
import com.cymeren.kkiosk.showMessage
import com.cymeren.kkiosk.StoreActionsMenuArgs
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StoreActionsMenuFragment : BaseBindingFragment() {

    lateinit var binding: StoreActionsMenuFragmentBinding
    /**
     * LazyThreadSafetyMode.NONE skips locking, because the view model is first reached in
     * onCreate, which runs on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<StoreViewModel>()
    }
    val sessionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SessionViewModel>()
    }
    private val navArgs by navArgs<StoreActionsMenuArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navArgs.let {
            val store = it.store
            // This runs before onCreateView, so the binding sees the store and its favourite state
            // when the layout first renders.
            viewModel.store = store
            viewModel.isFavorite.set(store.isFavorite)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_store_actions_menu, container, false
        )
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicates.
        viewModel.storeLiveData.observe(viewLifecycleOwner, StoreSelectionObserver(this))
        viewModel.favoriteLiveData.observe(viewLifecycleOwner, FavouriteObserver<Boolean>(viewModel))
        // consume() gives null once the event has been taken, so a re-attached observer does not
        // start the same intent again.
        viewModel.actions.observe(viewLifecycleOwner) { it.consume()?.let(::startActivity) }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            it.consume()?.let { message -> binding.root.showMessage(message, R.color.colorAccent) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
