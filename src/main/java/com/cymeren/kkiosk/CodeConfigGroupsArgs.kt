/*
 * Navigation arguments that hold an array of user groups, rebuilt from a Bundle under the key
 * "groups".
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.data.models.UserGroup

data class CodeConfigGroupsArgs(val groups: Array<UserGroup>) : NavArgs {

    /**
     * Overridden because a data class compares arrays by reference, so two args with identical
     * groups would otherwise differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodeConfigGroupsArgs) return false
        if (!groups.contentEquals(other.groups)) return false
        return true
    }

    override fun hashCode(): Int {
        return groups.contentHashCode()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeConfigGroupsArgs {
            // The class loader is set before reading so the parcelable UserGroup elements can be
            // unmarshalled.
            bundle.classLoader = CodeConfigGroupsArgs::class.java.classLoader
            if (!bundle.containsKey("groups")) {
                throw IllegalArgumentException("Required argument \"groups\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to UserGroup. A missing key and a key holding null fail with
            // different messages.
            val groups = bundle.getParcelableArray("groups")?.map { it as UserGroup }?.toTypedArray() ?: throw IllegalArgumentException("Argument \"groups\" is marked as non-null but was passed a null value.")
            return CodeConfigGroupsArgs(groups)
        }
    }
}
