/*
 * Rebuilds the share sheet's argument from a navigation bundle.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.data.models.local.OfferId

/** The share sheet's argument: the offer to share (key "id"). */
data class ShareFragmentArgs(val offerId: OfferId) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareFragmentArgs {
            // Lets the bundle unparcel OfferId with the app's classes.
            bundle.classLoader = ShareFragmentArgs::class.java.classLoader
            // A missing or null "id" throws instead of giving a null offer.
            val id = bundle.getParcelable<OfferId>("id")
                ?: throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            return ShareFragmentArgs(id)
        }
    }
}
