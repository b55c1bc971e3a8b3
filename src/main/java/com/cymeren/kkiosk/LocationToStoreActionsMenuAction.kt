/*
 * Navigation direction from the location screen to the store actions menu, carrying one optional
 * store under the argument key store.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavDirections
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.store.Store
import java.io.Serializable

class LocationToStoreActionsMenuAction(
  val store: Store?
  ) : NavDirections {
  override fun getActionId(): Int = R.id.action_locationFragment_to_storeActionsMenuFragment
  override fun getArguments(): Bundle {
    val result = Bundle()
    // The branch is chosen at run time by Store's class, trying Parcelable first and then
    // Serializable. A null store is still put under the key.
    if (Parcelable::class.java.isAssignableFrom(Store::class.java)) {
      result.putParcelable("store", this.store as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Store::class.java)) {
      result.putSerializable("store", this.store as Serializable?)
    } else {
      // Reached only if Store implements neither interface, in which case every call throws.
      throw UnsupportedOperationException(Store::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires an exact class match, so an instance of a subclass is never equal.
    if (other?.javaClass != javaClass) return false

    other as LocationToStoreActionsMenuAction

    if (store != other.store) return false

    return true
  }

  override fun hashCode(): Int {
    // A null store hashes to 0.
    return store.hashCode()
  }

  override fun toString(): String {
    return "ActionLocationFragmentToStoreActionsMenuFragment(store=$store)"
  }
}
