/*
 * Holds the offer id passed to the offer details screen and rebuilds it from a navigation Bundle.
 * fromBundle requires the "id" key and casts its value to OfferId. It throws instead of falling
 * back when the key is absent, when the value is null, or when OfferId is neither Parcelable nor
 * Serializable.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable
import androidx.navigation.NavArgs

data class OfferDetailsFragmentArgs constructor(
    val id: OfferId
) : NavArgs {

    /** The offer's id, as the details screen reads it. */
    val offerId: OfferId get() = id

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
            // Set before reading so a Parcelable or Serializable OfferId can be unmarshalled with
            // this app's classes.
            bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
            val id : OfferId?
            if (bundle.containsKey("id")) {
                if (Parcelable::class.java.isAssignableFrom(OfferId::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
                    id = bundle.get("id") as OfferId?
                } else {
                    throw UnsupportedOperationException(OfferId::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (id == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return OfferDetailsFragmentArgs(id)
        }
    }
}
