/*
 * Holds the reward argument of the reward details screen and rebuilds it from a navigation Bundle.
 * Equality, hash and text all depend only on the reward.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cymeren.kkiosk.data.models.reward.Reward
import java.io.Serializable

class RewardDetailsFragmentArgs(
    val reward: Reward?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is RewardDetailsFragmentArgs) {
            return false
        } else {
            if (this.reward == other.reward) {
                return true
            }

            return false
        }
    }

    override fun hashCode(): Int {
        return this.reward?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RewardDetailsFragmentArgs(reward=" + this.reward + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardDetailsFragmentArgs {
            // Sets the class loader so the bundle can unmarshal the reward's class.
            bundle.classLoader = RewardDetailsFragmentArgs::class.java.classLoader
            // A missing key is an error, even though the reward property is nullable.
            if (!bundle.containsKey("reward")) {
                throw IllegalArgumentException("Required argument \"reward\" is missing and does not have an android:defaultValue")
            } else {
                val reward: Reward?
                if (!Parcelable::class.java.isAssignableFrom(Reward::class.java) && !Serializable::class.java.isAssignableFrom(Reward::class.java)) {
                    throw UnsupportedOperationException(Reward::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // The value is read untyped and then cast, so a value of another type fails
                    // with ClassCastException.
                    reward = bundle["reward"] as Reward?
                    if (reward == null) {
                        // A key that is present but null is also rejected, so fromBundle only ever
                        // yields a non-null reward while the constructor accepts null. For
                        // example, the bundle from RewardDetailAction(null).getArguments() holds
                        // the key with null, so reading it back throws here.
                        throw IllegalArgumentException("Argument \"reward\" is marked as non-null but was passed a null value.")
                    } else {
                        return RewardDetailsFragmentArgs(reward)
                    }
                }
            }
        }
    }
}
