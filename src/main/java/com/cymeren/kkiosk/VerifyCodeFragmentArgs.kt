/*
 * Carries the verify-code screen's one required navigation argument and rebuilds it from a Bundle.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.data.models.remote.auth.VerifyCodeData
import java.io.Serializable

data class VerifyCodeFragmentArgs(
    val loginInitResponse: VerifyCodeData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeFragmentArgs {
            // Setting the class loader lets the bundle unparcel VerifyCodeData, an app class that
            // the default loader may not find.
            bundle.setClassLoader(VerifyCodeFragmentArgs::class.java.classLoader)
            val __loginInitResponse: VerifyCodeData?
            if (bundle.containsKey("loginInitResponse")) {
                // The check is made on the class, not on the value, so if VerifyCodeData were
                // neither Parcelable nor Serializable, every call would throw.
                if (Parcelable::class.java.isAssignableFrom(VerifyCodeData::class.java) ||
                    Serializable::class.java.isAssignableFrom(VerifyCodeData::class.java)
                ) {
                    __loginInitResponse =
                        bundle.get("loginInitResponse") as VerifyCodeData?
                } else {
                    throw UnsupportedOperationException(VerifyCodeData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // with its own message.
                if (__loginInitResponse == null) {
                    throw IllegalArgumentException("Argument \"loginInitResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loginInitResponse\" is missing and does not have an android:defaultValue")
            }
            return VerifyCodeFragmentArgs(__loginInitResponse)
        }
    }
}
