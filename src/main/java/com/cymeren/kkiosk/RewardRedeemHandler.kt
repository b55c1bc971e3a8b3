/*
 * Handles a redeem result from the rewards list: success opens the reward held by the listener,
 * and rejection shows the reject message on the main layout.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.screens.rewards.RewardsFragment
import com.github.razir.progressbutton.hideProgress
import kotlin.jvm.internal.Lambda

class RewardRedeemHandler(val fragmentHolder: RewardActivationListener,
                          val buttonLabel: String) : Lambda<Unit>(1), (RedeemRewardResponse) -> Unit {
    override fun invoke(response: RedeemRewardResponse) {
        if (response.isSuccess) {
            RewardsFragment.navigateToReward(fragmentHolder.fragment, fragmentHolder.reward)
        } else {
            // A rejected response with no message changes nothing on screen except the button.
            response.rejectMessage?.let {
                // shows the reject message on the main layout
                val layout = RewardsFragment.getBinding(fragmentHolder.fragment).mainLayout
                layout.showMessage(it, R.color.colorAccent)
            }
        }
        // This runs on every path, so the progress indicator always gives way to the given label.
        RewardsFragment.getBinding(fragmentHolder.fragment).redeemButton.hideProgress(buttonLabel)
    }
}
