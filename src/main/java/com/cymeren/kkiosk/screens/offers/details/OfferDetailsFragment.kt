/*
 * Shows the details of one offer, turning taps into events for a view model and rendering the
 * state and one-off events that the view model emits. onViewCreated merges the click streams and
 * puts a load request for the offer id from the navigation arguments in front of them. It hands
 * that stream to the view model, then observes its state through bindState and reacts to its
 * events with a dialog, navigation, a delayed close or a banner. bindState stores whether sharing
 * is allowed in shareEnabled and invalidates the menu, so onPrepareOptionsMenu can apply it. Taps
 * made before an offer state exists are dropped.
 */
package com.cymeren.kkiosk.screens.offers.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cymeren.kkiosk.ActivateOfferAction
import com.cymeren.kkiosk.ActivateOfferEvent
import com.cymeren.kkiosk.BaseFragment
import com.cymeren.kkiosk.CloseOfferEvent
import com.cymeren.kkiosk.GetMoreInformationAboutOffer
import com.cymeren.kkiosk.OfferActivateCell
import com.cymeren.kkiosk.LoadOffer
import com.cymeren.kkiosk.OfferActivatedDialog
import com.cymeren.kkiosk.OfferActivatedEvent
import com.cymeren.kkiosk.OfferDetailsFragmentArgs
import com.cymeren.kkiosk.OfferDetailsViewModel
import com.cymeren.kkiosk.OfferDetailsViewState
import com.cymeren.kkiosk.OfferShareCell
import com.cymeren.kkiosk.R
import com.cymeren.kkiosk.ActionOfferDetailsFragmentToShareFragment
import com.cymeren.kkiosk.SignOfferEvent
import com.cymeren.kkiosk.OfferLikeCell
import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import io.reactivex.Observable
import com.cymeren.kkiosk.loadImage
import io.reactivex.subjects.PublishSubject
import com.jakewharton.rxbinding3.view.clicks
import com.cymeren.kkiosk.ShowBannerEvent
import com.cymeren.kkiosk.showMessage
import kotlinx.android.synthetic.main.fragment_offer_details.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

class OfferDetailsFragment : BaseFragment() {

    private val viewModel: OfferDetailsViewModel by viewModel()
    /**
     * Carries events raised outside the click bindings, here share-menu taps. As a PublishSubject
     * it keeps nothing, so anything emitted before the merged stream is subscribed is lost.
     */
    private val viewEvents = PublishSubject.create<Any>()
    private val args: OfferDetailsFragmentArgs by navArgs()

    /**
     * Starts false, so the share menu item stays hidden until a bound state allows it.
     */
    private var shareEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, neither onCreateOptionsMenu nor onPrepareOptionsMenu is invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_offer_detail, menu)
        val shareMenuItem = menu.findItem(R.id.share)
        val shareMenuItemActionView = shareMenuItem.actionView
        // The share item uses a custom action view, and this listener sends taps on that view
        // through onOptionsItemSelected, the same path as a plain menu tap.
        shareMenuItemActionView.setOnClickListener { onOptionsItemSelected(shareMenuItem) }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.share)
        // Runs whenever the menu is prepared again, including after bindState calls
        // invalidateOptionsMenu.
        item.isVisible = shareEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_offer_details, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Emits a share event only while the current state is an OfferDetailsViewState. Otherwise
        // the tap is ignored but still passed to super.
        if (item.itemId == R.id.share) {
            (viewModel.state.value as? OfferDetailsViewState)?.content?.let(::OfferShareCell)?.let(viewEvents::onNext)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each source maps a tap to an event carrying the content that is shown at the moment of
        // the tap.
        val viewEventsList = listOf(
            viewEvents,
            contentStream(activateToggleButton.clicks())
                .map { content -> OfferActivateCell(content) },
            contentStream(likeImageView.clicks())
                .map { content -> OfferLikeCell(content, likeImageView.isActivated) },
            contentStream(shareButton.clicks())
                .map { content -> OfferShareCell(content) },
            linkedOffer.clicks()
                .filter { viewModel.state.value is OfferDetailsViewState }
                .map { viewModel.state.value as OfferDetailsViewState }
                .map { state -> GetMoreInformationAboutOffer(state.linkedOffer) }
        )

        // The initial load request goes first; the stream is shared by all view model subscriptions
        val viewEventsStream = Observable.merge(viewEventsList)
            .startWith(LoadOffer(args.offerId))
            .share()

        // Called on every view creation with a fresh stream built from the new view's buttons.
        viewModel.bindViewEvents(viewEventsStream)

        // The observers are tied to the fragment's lifecycle, not the view's, so they survive view
        // recreation. This check stops a second observer from being added and binding each state
        // twice.
        if (!viewModel.state.hasObservers()) {
            viewModel.state.observe(this, Observer { state ->
                when (state) {
                    is OfferDetailsViewState -> bindState(state = state)
                }
            })
        }
        // Same single-registration guard for the one-off events.
        if (!viewModel.events.hasObservers()) {
            viewModel.events.observe(this, Observer { event ->
                when (event) {
                    is OfferActivatedEvent -> showOfferActivatedDialog(event.content)
                    is CloseOfferEvent -> closeDelayed()
                    is ActivateOfferEvent -> navigateToActivate(offerId = args.offerId)
                    is SignOfferEvent -> navigateToSign(offerId = args.offerId)
                    is ShowBannerEvent -> view?.showMessage(event.message)
                }
            })
        }
    }

    // Turns clicks into the currently shown offer content, skipping clicks while no offer is loaded
    fun contentStream(clicks: Observable<Unit>): Observable<Content> {
        // The state is read at tap time, so the event always carries the latest loaded content.
        return clicks.filter { viewModel.state.value is OfferDetailsViewState }
            .map { viewModel.state.value as OfferDetailsViewState }
            .map { state -> state.content }
    }

    private fun showOfferActivatedDialog(content: Content) {
        // Shows the dialog only when activated is exactly true. Both false and null show nothing.
        if (content.activated == true) {
            val offerName = content.offerName
            val dialog = OfferActivatedDialog()
            // The dialog receives the offer name under the "offer-name" argument key.
            dialog.arguments = Bundle().apply { putString("offer-name", offerName) }
            dialog.show(childFragmentManager, "offer-activated-dialog")
        }
    }

    private fun closeDelayed() {
        // Pops this screen after 300 ms. If the view is already gone, nothing is scheduled.
        view?.postDelayed({ findNavController().popBackStack() }, 300L)
    }

    private fun bindState(state: OfferDetailsViewState) {
        state.content.let { content ->
            imageView.loadImage(content.topImageUrl)
            likeImageView.isVisible = state.likeVisible
            likeImageView.isActivated = state.liked
            // Offers that cannot be activated hide the toggle entirely instead of showing it as
            // inactive.
            if (content.canBeActivated) {
                activateToggleButton.isVisible = true
                activateToggleButton.setActive(content.activated == true)
            } else {
                activateToggleButton.isVisible = false
            }
            titleTextView.text = state.title
            subTitleTextView.text = run {
                val date = content.expiryDate
                val subtitle = content.subText
                val amountLeft = content.amountLeft
                // Uses subText only when it is non-empty and amountLeft is set. For example, a
                // subText with a null amountLeft falls back to the expiry date, formatted as day,
                // full month name and year in the default locale. With no expiry date either, the
                // subtitle is empty.
                if (subtitle.isNullOrEmpty() || amountLeft == null) {
                    date?.let { nonNullDate ->
                        requireContext().getString(
                            R.string.offers_cell_valid,
                            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                                .format(nonNullDate)
                        )
                    }.orEmpty()
                } else {
                    subtitle
                }
            }
            // The condition heading and body are shown or hidden together, driven by whether the
            // text is empty.
            conditionTitleTextView.isVisible = state.conditionText.isNotEmpty()
            conditionTextTextView.isVisible = state.conditionText.isNotEmpty()
            conditionTextTextView.text = state.conditionText
            descriptionTextView.isVisible = state.description.isNotEmpty()
            descriptionTextView.text = state.description
            shareButton.isVisible = state.shareButtonVisible
            shareEnabled = state.shareMenuVisible
            linkedOffer.isVisible = state.linkedOfferVisible
            // The text changes only when the link is visible. A null title leaves the link with no
            // text.
            if (state.linkedOfferVisible) {
                linkedOffer.text = state.linkedOffer?.title
            }
            // Rebuilds the menu so that onPrepareOptionsMenu picks up the new shareEnabled value.
            activity?.invalidateOptionsMenu()
        }
    }

    private fun navigateToSign(offerId: OfferId) {
        val navController = findNavController()
        // Navigates only while this screen is the current destination, so a repeated event after
        // navigation has already happened does nothing.
        if (navController.currentDestination?.id == R.id.offerDetailsFragment) {
            val action = ActionOfferDetailsFragmentToShareFragment(offerId)
            navController.navigate(action)
        }
    }

    private fun navigateToActivate(offerId: OfferId) {
        val navController = findNavController()
        // Same current-destination guard as navigateToSign before opening the activation
        // destination.
        if (navController.currentDestination?.id == R.id.offerDetailsFragment) {
            val action = ActivateOfferAction(offerId)
            navController.navigate(action)
        }
    }

    companion object {
        /**
         * Gives outside callers access to this fragment's view model instance.
         */
        fun viewModelOf(fragment: OfferDetailsFragment) = fragment.viewModel
    }
}
