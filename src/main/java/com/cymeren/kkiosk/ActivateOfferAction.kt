/*
 * Navigation action that carries an optional offer id under the key "id" and targets the
 * linked-schedule destination. getArguments builds a new Bundle on each call and picks how to
 * store the id by checking at run time which interface OfferId implements. equals and hashCode
 * compare only the id, so two actions with the same id are interchangeable.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable
import androidx.navigation.NavDirections

class ActivateOfferAction(
    val offerId: OfferId?
) : NavDirections {
    override fun getActionId() = R.id.action_open_linked_schedule
    override fun getArguments(): Bundle {
        return Bundle().apply {
            // Parcelable is checked before Serializable, so a type implementing both is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(OfferId::class.java)) {
                // A null offerId goes into the bundle as null.
                putParcelable("id", this@ActivateOfferAction.offerId as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
                putSerializable("id", this@ActivateOfferAction.offerId as Serializable?)
            } else {
                throw UnsupportedOperationException(OfferId::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivateOfferAction) return false
        if (offerId != other.offerId) return false
        return true
    }

    override fun hashCode(): Int {
        return offerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionOpenLinkedSchedule(id=$offerId)"
    }
}
