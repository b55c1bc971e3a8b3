/*
 * Reads the group for the code entry screen from navigation arguments.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.data.models.UserGroup

/** The discount group whose code is entered ("privateGroup"). */
data class GroupCodeArgs(val args: UserGroup) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupCodeArgs {
            // The bundle needs the app's class loader to rebuild a UserGroup when it unparcels.
            bundle.classLoader = GroupCodeArgs::class.java.classLoader
            val group = bundle.getParcelable<UserGroup>("privateGroup")
                ?: throw IllegalArgumentException("Required argument \"privateGroup\" is missing or null")
            return GroupCodeArgs(group)
        }
    }
}
