/*
 * Navigation arguments for the special-details screen, holding an offer id read from the key "id".
 * fromBundle requires the key to be present with a non-null value and throws
 * IllegalArgumentException otherwise. It throws UnsupportedOperationException if OfferId is
 * neither Parcelable nor Serializable.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.local.OfferId
import java.io.Serializable
import androidx.navigation.NavArgs

data class SpecialDetailsFragmentArgs(
    val offerId: OfferId?
) : NavArgs {

    override fun toString(): String {
        return "SpecialDetailsFragmentArgs(id=$offerId)"
    }

    companion object {
        @SuppressWarnings("unchecked")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialDetailsFragmentArgs {
            // The class loader is set before reading, so a Parcelable id can be unmarshalled with
            // this module's classes.
            bundle.setClassLoader(SpecialDetailsFragmentArgs::class.java.classLoader)
            val __offerId : OfferId?
            if (bundle.containsKey("id")) {
                if (Parcelable::class.java.isAssignableFrom(OfferId::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferId::class.java)) {
                    __offerId = bundle.get("id") as OfferId?
                } else {
                    throw UnsupportedOperationException(OfferId::class.java.name +
                            " must implement Parcelable or Serializable or must be an" +
                            " Enum.")
                }
                // offerId is typed nullable, yet a stored null is still rejected here.
                if (__offerId == null) {
                    throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return SpecialDetailsFragmentArgs(__offerId)
        }
    }
}
