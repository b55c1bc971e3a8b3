/*
 * Navigation direction to the reward details screen that carries one optional reward and compares
 * by that reward.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cymeren.kkiosk.data.models.reward.Reward
import java.io.Serializable

class RewardDetailAction(
    val reward: Reward?
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a reward type that implements both interfaces is
        // parceled. If it implements neither, every call throws.
        if (Parcelable::class.java.isAssignableFrom(Reward::class.java)) {
            // A null reward is still written under the "reward" key, as a null value.
            result.putParcelable("reward", this.reward as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Reward::class.java)) {
            result.putSerializable("reward", this.reward as Serializable?)
        } else {
            throw UnsupportedOperationException(Reward::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return result
    }

    override fun getActionId(): Int {
        return R.id.action_rewardsFragment_to_rewardDetailsFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is RewardDetailAction) {
            return false
        } else {
            if (this.reward == other.reward) {
                return true
            }

            return false
        }
    }

    override fun hashCode(): Int {
        // A null reward hashes to 0, which matches equals treating two null rewards as equal.
        return this.reward?.hashCode() ?: 0
    }

    override fun toString(): String {
        // The text names the navigation action rather than this class.
        return "ActionRewardsFragmentToRewardDetailsFragment(reward=" + this.reward + ")"
    }
}
