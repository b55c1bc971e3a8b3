/*
 * Navigation directions from the offers screen to offer details, carrying the offer id under the
 * "id" argument key.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable
import androidx.navigation.NavDirections

data class OffersToOfferDetailsAction(@JvmField val offerId: OfferId?): NavDirections {
    override fun getActionId(): Int = R.id.action_offersFragment_to_offerDetailsFragment
    override fun getArguments(): Bundle = Bundle().apply {
        // OfferId is stored as Parcelable if it implements that, else as Serializable; if it
        // implements neither, getArguments throws. A null offerId is stored as null.
        if (Parcelable::class.java.isAssignableFrom(OfferId::class.java)) {
            putParcelable("id", offerId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
            putSerializable("id", offerId as Serializable?)
        } else {
            throw UnsupportedOperationException(OfferId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ActionOffersFragmentToOfferDetailsFragment(id=$offerId)"
}
