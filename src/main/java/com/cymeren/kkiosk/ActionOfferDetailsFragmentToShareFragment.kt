/*
 * Navigation action from offer details to the share screen; its arguments Bundle carries the
 * optional OfferId under the key "id".
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionOfferDetailsFragmentToShareFragment(
  public val id: OfferId?
) : NavDirections {
  public override fun getActionId(): Int = R.id.action_offerDetailsFragment_to_shareFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override fun getArguments(): Bundle
    {
      val result = Bundle()
      // The check is made on OfferId's class, not on the value, so a null id is still stored with
      // the chosen put. If OfferId is neither Parcelable nor Serializable, every call throws.
      if (Parcelable::class.java.isAssignableFrom(OfferId::class.java)) {
        result.putParcelable("id", this.id as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
        result.putSerializable("id", this.id as Serializable?)
      } else {
        throw UnsupportedOperationException(OfferId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
