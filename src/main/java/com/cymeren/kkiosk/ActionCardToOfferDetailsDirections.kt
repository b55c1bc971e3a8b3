/*
 * Navigation directions that carry an optional offer id under the bundle key "id" and give a fixed
 * action id. Equality, hashing and the string form depend on the offer id alone.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable

class ActionCardToOfferDetailsDirections(
  val offerId: OfferId?
) : NavDirections {
  override fun getActionId(): Int = R.id.action_cardFragment_to_offerDetailsFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The branch is chosen at runtime by which interface OfferId implements. A null offerId is
    // stored as a null value under "id" rather than being left out.
    if (Parcelable::class.java.isAssignableFrom(OfferId::class.java)) {
      result.putParcelable("id", this.offerId as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
      result.putSerializable("id", this.offerId as Serializable?)
    } else {
      // Reached only if OfferId implements neither Parcelable nor Serializable, so every
      // getArguments call would fail.
      throw UnsupportedOperationException(OfferId::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is ActionCardToOfferDetailsDirections &&
        this.offerId == other.offerId}

  /**
   * A null id hashes to 0, so two instances with null ids stay equal and also hash alike.
   */
  override fun hashCode(): Int = offerId?.hashCode() ?: 0

  override fun toString(): String =
      "ActionCardFragmentToOfferDetailsFragment(id=$offerId)"
}
