/*
 * Shows the offers list with tabs and pull-to-refresh, driven by OffersViewModel. Adapter events,
 * tab switches and refreshes are merged into one stream handed to the view model's init. Its state
 * LiveData then either replaces the list or navigates to an offer's content or preview. A separate
 * events LiveData carries one-off sign-in prompts and banners, which are cleared once handled.
 * Every navigation step first checks that navigationOffersSection is the current destination, and
 * the companion's static functions let outside code open offers, get the NavController or reload.
 */
package com.cymeren.kkiosk.screens.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jakewharton.rxbinding4.material.selections
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.GetOffersEvent
import com.cymeren.kkiosk.OfferDetailState
import com.cymeren.kkiosk.OffersContentState
import com.cymeren.kkiosk.OffersFragmentDirections
import com.cymeren.kkiosk.OffersListAdapter
import com.cymeren.kkiosk.OffersSelectedState
import com.cymeren.kkiosk.OffersState
import com.cymeren.kkiosk.OffersViewModel
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ScrollRunnable
import com.cymeren.kkiosk.SwitchOfferTabEvent
import com.cymeren.kkiosk.buildContentIntent
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import io.reactivex.rxjava3.core.Observable
import androidx.core.view.isVisible
import com.cymeren.kkiosk.NotAuthorizedEvent
import com.cymeren.kkiosk.ShowBannerEvent
import com.cymeren.kkiosk.showMessage
import kotlinx.android.synthetic.main.fragment_offers.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class OffersFragment : BaseFragment() {

    private val viewModel: OffersViewModel by viewModel()

    /**
     * Created once per fragment on first access in onViewCreated, taking the view lifecycle owner
     * current at that moment.
     */
    private val adapterLazy by lazy { OffersListAdapter(requireContext(), viewLifecycleOwner) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With no item animator, the whole-list rebinds below redraw without animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        // Likes are enabled from the login state as read at each view creation.
        adapter.likeEnabled = viewModel.isLoggedIn
        // Events are wired on every creation of the view, also after a restore from saved state;
        // the fragment's observers are attached once.
        // adapter clicks, tab switches and pull-to-refresh, starting with an initial load
        val viewEvents = Observable
            .merge<Any>(
                adapter.events,
                tabs.selections().distinctUntilChanged().map { SwitchOfferTabEvent(it.position) },
                swipeRefreshLayout.refreshes().map { GetOffersEvent }
            )
            .share()
            .startWithItem(GetOffersEvent)
        // startWithItem sits after share, so every subscriber gets its own leading GetOffersEvent
        // before the shared events.
        viewModel.init(viewEvents)
        if (!viewModel.stateLiveData.hasObservers()) {
            viewModel.stateLiveData.observe(this) { applyState(it) }
        }
        if (!viewModel.refreshLiveData.hasObservers()) {
            // The spinner stops only on a completed refresh; other values leave it as it is.
            viewModel.refreshLiveData.observe(this) { if (it.isCompleted) swipeRefreshLayout.isRefreshing = false }
        }
        // Unlike the two observers above, this one belongs to the view's lifecycle, so each new
        // view registers it again and it ends with that view.
        viewModel.events.observe(viewLifecycleOwner) { onEvent(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    private fun applyState(state: OffersState) {
        // Detail and selection states navigate through the companion helpers, which act only while
        // navigationOffersSection is current.
        when (state) {
            is OfferDetailState -> onContentClicked(this, state.offer)
            is OffersSelectedState -> onOfferSelected(this, state.offerId)
            is OffersContentState -> if (state.content != adapter.items) {
                // A changed list replaces the adapter's items, and an empty one shows
                // noItemsLayout.
                noItemsLayout.isVisible = state.content.isEmpty()
                adapter.items = state.content.toMutableList()
                // The scroll is posted 300 ms ahead, so it runs after the notifyDataSetChanged on
                // the next line.
                scheduleScroll()
                adapter.notifyDataSetChanged()
            } else if (adapter.itemCount == 0) {
                // Reached when the new content equals the current items and the adapter holds
                // none, for example both lists empty; the empty layout still shows.
                noItemsLayout.isVisible = true
                adapter.notifyDataSetChanged()
            }
        }
    }

    val adapter get() = adapterLazy

    /** The view [id] in this screen's layout, as the synthetic view cache found it. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /** A guest's toggle or like opens the sign-in prompt; a failure shows its message. */
    private fun onEvent(event: Any?) {
        when (event) {
            // The sign-in prompt is the auth screens' destination; without it there is nothing to open.
            is NotAuthorizedEvent -> if (findNavController().currentDestination?.id == R.id.navigationOffersSection &&
                findNavController().graph.findNode(R.id.notAuthorizedFragment) != null) {
                // Besides the graph check, the prompt opens only while the offers section is the
                // current destination.
                findNavController().navigate(R.id.action_offers_to_notAuthorized)
            }
            is ShowBannerEvent -> {
                mainLayout.showMessage(event.message)
                // A failed toggle ends the button's spinner.
                adapter.notifyDataSetChanged()
            }
        }
        // Any non-null event, handled or not, is cleared so it is not seen again. Setting null
        // calls this observer again with null, and the null check stops that from looping.
        if (event != null) viewModel.events.value = null
    }

    companion object {

        // Called by OffersObserver.
        @JvmStatic fun openOffer(fragment: OffersFragment, offer: Content) = onContentClicked(fragment, offer)
        @JvmStatic fun handleOfferAction(fragment: OffersFragment, offerId: OfferId) = onOfferSelected(fragment, offerId)
        @JvmStatic fun getNavigator(fragment: OffersFragment) = fragment.findNavController()
        /**
         * Loads through viewModel.load directly rather than through the merged event stream.
         */
        @JvmStatic fun reloadOffers(fragment: OffersFragment) = fragment.viewModel.load()

        private fun onContentClicked(fragment: OffersFragment, model: Content) {
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.navigationOffersSection) {
                val url = model.contentUrl
                // Content with a URL opens outside the app through buildContentIntent; content
                // without one opens the in-app detail screen by its id.
                if (url != null) {
                    fragment.startActivityForResult(buildContentIntent(url), -1)
                } else { // -> open in-app content
                    navController.navigate(OffersFragmentDirections.actionNavigationOffersSectionToOfferDetailFragment(model.id))
                }
            }
        }

        private fun onOfferSelected(fragment: OffersFragment, id: OfferId) {
            val navController = fragment.findNavController()
            if (navController.currentDestination?.id == R.id.navigationOffersSection) {
                val direction = OffersFragmentDirections.actionNavigationOffersSectionToOfferPreviewDialog(id)
                navController.navigate(direction)
            }
        }

        private fun OffersFragment.scheduleScroll() {
            // Nothing is scheduled when the fragment has no view; otherwise ScrollRunnable gets
            // this fragment and runs after 300 ms.
            view?.postDelayed(ScrollRunnable(this), 300)
        }
    }
}
