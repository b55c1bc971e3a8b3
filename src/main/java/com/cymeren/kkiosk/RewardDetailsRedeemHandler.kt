/*
 * Handles the result of redeeming a reward from the details screen. On success it opens the
 * redeemed-reward screen and passes it the reward's name. On rejection it shows the reject message
 * on the main layout. In both cases it then ends the redeem button's progress state and restores
 * the given label.
 */
package com.cymeren.kkiosk

import android.os.Bundle
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment
import com.github.razir.progressbutton.hideProgress
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.internal.Lambda

class RewardDetailsRedeemHandler(val fragmentHolder: RewardDetailsActivationListener,
                          val buttonLabel: String) : Lambda<Unit>(1),(RedeemRewardResponse) -> Unit{
    override fun invoke(response: RedeemRewardResponse) {
        if (response.isSuccess) {
            val fragmentRef = fragmentHolder.fragment
            val reward = RewardDetailsFragment.getViewModelOf(fragmentRef).reward
            val navController = NavHostFragment.findNavController(fragmentRef)
            val destination = navController.currentDestination
            // The action starts from the details screen, so navigating only while that is the
            // current destination keeps the action from firing from another screen, for example
            // after the user has already left.
            if (destination?.id == R.id.rewardDetailsFragment) {
                // A null additionalInfo1 is sent as an empty name.
                val rewardNamePayload = reward.additionalInfo1.orEmpty()
                navController.navigate(
                    R.id.action_rewardDetailsFragment_to_redeemedRewardFragment,
                    Bundle().apply { putString("rewardName", rewardNamePayload) },
                    null
                )
            }
        } else {
            // A rejected response with no message shows nothing.
            response.rejectMessage?.let {
                // shows the reject message on the main layout
                val layout = RewardDetailsFragment.getBindingOf(fragmentHolder.fragment).mainLayout
                layout.showMessage(it, R.color.colorAccent)
            }
        }
        // This runs after both branches, so the button never stays in its loading state.
        RewardDetailsFragment.getBindingOf(fragmentHolder.fragment).redeemButton.hideProgress(buttonLabel)
    }
}
