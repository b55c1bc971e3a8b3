package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.local.OfferId

/** The offers list's ways to an offer: its details, or its preview. */
object OffersFragmentDirections {
    fun actionNavigationOffersSectionToOfferDetailFragment(id: OfferId): NavDirections = OffersToOfferDetailsAction(id)

    fun actionNavigationOffersSectionToOfferPreviewDialog(id: OfferId): NavDirections = object : NavDirections {
        override fun getActionId() = R.id.action_offersFragment_to_offerPreviewDialog
        // The id goes into the arguments as a Parcelable under the key "id".
        override fun getArguments() = Bundle().apply { putParcelable("id", id) }
    }
}
