/*
 * Holds the required store navigation argument and rebuilds it from a Bundle. fromBundle throws
 * rather than return args without a non-null store. Equality and hashing depend on store alone.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import com.cymeren.kkiosk.data.models.store.Store
import java.io.Serializable

class StoreActionsMenuArgs(val store : Store) : NavArgs{

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreActionsMenuArgs {
            // The class loader is set before reading so the bundle can unmarshal the custom Store
            // class.
            bundle.classLoader = StoreActionsMenuArgs::class.java.classLoader
            val __store : Store?
            if (bundle.containsKey("store")) {
                // Only a Parcelable or Serializable Store can be read from the bundle; any other
                // Store type throws here.
                if (Parcelable::class.java.isAssignableFrom(Store::class.java) || Serializable::class.java.isAssignableFrom(Store::class.java)) {
                    __store = bundle.get("store") as Store?
                } else {
                    throw UnsupportedOperationException(Store::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")}
            } else {
                throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
            }
            // A present key that holds null still fails, so the constructor always gets a non-null
            // store.
            if (__store == null) {
                throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
            }
            return StoreActionsMenuArgs(__store)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreActionsMenuArgs) return false
        if (store != other.store) return false
        return true
    }

    override fun hashCode(): Int {
        return store.hashCode()
    }

    override fun toString(): String {
        return "StoreActionsMenuFragmentArgs(store=$store)"
    }
}
