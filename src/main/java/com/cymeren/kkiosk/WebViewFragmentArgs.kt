/*
 * Holds the help item for the web view screen, defaulting to FAQ, and rebuilds it from a
 * navigation Bundle. fromBundle uses FAQ only when the "helpItem" key is missing. A key that is
 * present but holds null throws, as does HelpItem being neither Parcelable nor Serializable.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.enums.HelpItem
import java.io.Serializable

data class WebViewFragmentArgs constructor(
        val helpItem: HelpItem = HelpItem.FAQ
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Set before reading so the stored HelpItem can be unmarshalled with this app's
            // classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __helpItem : HelpItem?
            if (bundle.containsKey("helpItem")) {
                if (Parcelable::class.java.isAssignableFrom(HelpItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(HelpItem::class.java)) {
                    __helpItem = bundle.get("helpItem") as HelpItem?
                } else {
                    throw UnsupportedOperationException(HelpItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__helpItem == null) {
                    throw IllegalArgumentException("Argument \"helpItem\" is marked as non-null but was passed a null value.")
                }
            } else {
                __helpItem = HelpItem.FAQ
            }
            return WebViewFragmentArgs(__helpItem)
        }
    }
}
