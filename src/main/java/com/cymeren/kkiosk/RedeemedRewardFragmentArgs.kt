/*
 * Reads the redeemed screen's reward name from a navigation Bundle and throws
 * IllegalArgumentException when getString finds no value.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import androidx.navigation.NavArgs

/** The redeemed screen's argument: the reward's name (key "rewardName"). */
data class RedeemedRewardFragmentArgs(val rewardName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RedeemedRewardFragmentArgs {
            val name = bundle.getString("rewardName")
                ?: throw IllegalArgumentException("Required argument \"rewardName\" is missing and does not have an android:defaultValue")
            return RedeemedRewardFragmentArgs(name)
        }
    }
}
