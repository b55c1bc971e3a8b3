package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.local.Content
import com.cymeren.kkiosk.data.models.local.OfferId
import com.cymeren.kkiosk.screens.offers.OffersFragment
import androidx.recyclerview.widget.RecyclerView

/** What the offers list shows: the offers of the chosen tab, or an offer to open. */
sealed class OffersState

/** Opens the offer's details (or its page outside the app). */
data class OfferDetailState(val offer: Content) : OffersState()

/** Opens the offer's preview. */
data class OffersSelectedState(val offerId: OfferId) : OffersState()

/** The offers of the chosen tab, in order; empty shows the empty state. */
data class OffersContentState(val content: List<Content>) : OffersState()

/** Whether a load of the offers has finished, which stops the pull-to-refresh spinner. */
data class RefreshState(val isCompleted: Boolean)

/** Asks for the offers to be loaded again (the first load and pull to refresh). */
object GetOffersEvent

/** A tap on an offer row. */
data class MoreInfoClick(val content: Content)

/** A tap on an offer's activate toggle. */
data class ToggleClick(val content: Content)

/** A tap on an offer's like icon; [presenter] shows the like tooltip. */
class LikeClick(val presenter: TooltipPresenter, val content: Content)

/** A guest tried what needs an account: the sign-in prompt opens. */
object NotAuthorizedEvent

/** A message for the screen's banner. */
data class ShowBannerEvent(val message: String?) : OffersEvent

/** Shows and hides a tooltip. */
interface TooltipPresenter {
    /**
     * Called on the main thread once a like succeeds.
     */
    fun show()
    fun hide()
}

/** Scrolls the offers list back to its top after new items are shown. */
class ScrollRunnable(private val fragment: OffersFragment) : Runnable {
    override fun run() {
        // Does nothing once the fragment has no view or no list, so a late run cannot crash.
        fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }
}
