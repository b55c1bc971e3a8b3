package com.cymeren.kkiosk

import com.afollestad.materialdialogs.MaterialDialog
import com.cymeren.kkiosk.data.models.reward.Reward
import com.cymeren.kkiosk.enums.AnalyticsEvent
import com.cymeren.kkiosk.screens.rewards.RewardsFragment
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.button.MaterialButton

/** The confirm dialog's yes: runs [confirm]; [cancel] is the no of the same dialog. */
class PositiveClickListener(
    private val confirm: () -> Unit,
    @Suppress("UNUSED_PARAMETER") cancel: () -> Unit
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        confirm.invoke()
    }
}

/** Yes on the overview's featured reward: redeems it, with the progress on its button. */
class RewardActivationListener(val fragment: RewardsFragment, val reward: Reward) : () -> Unit {
    override fun invoke() {
        val button = RewardsFragment.getBinding(fragment).redeemButton
        // The label is kept before the progress starts so the button text can be put back
        // afterwards.
        val label = startProgress(button)
        // Only the error lambda hides the progress here; the handler also receives the label.
        fragment.viewModel.redeemReward(reward, RewardRedeemHandler(this, label)) { message ->
            RewardsFragment.getBinding(fragment).mainLayout.showMessage(message, R.color.colorAccent)
            button.hideProgress(label)
        }
    }
}

/** No on the overview's featured reward. */
class ErrorCallback(private val fragment: RewardsFragment, private val reward: Reward) : () -> Unit {
    override fun invoke() {
        // A no on the overview is tracked with the reward that was refused.
        fragment.viewModel.trackEvent(AnalyticsEvent.REWARD_CANCELED, reward)
    }
}

/** Yes on the reward details: redeems the reward, with the progress on the redeem button. */
class RewardDetailsActivationListener(val fragment: RewardDetailsFragment) : () -> Unit {
    override fun invoke() {
        val button = RewardDetailsFragment.getBindingOf(fragment).redeemButton
        val label = startProgress(button)
        // No reward is passed here, unlike the overview's redeem.
        fragment.viewModel.redeemReward(RewardDetailsRedeemHandler(this, label)) { message ->
            RewardDetailsFragment.getBindingOf(fragment).mainLayout.showMessage(message, R.color.colorAccent)
            button.hideProgress(label)
        }
    }
}

/** No on the reward details. */
class CancelExchangeListener(private val fragment: RewardDetailsFragment) : () -> Unit {
    override fun invoke() {
        // Tracked without a reward, unlike the overview's no.
        fragment.viewModel.trackEvent(AnalyticsEvent.REWARD_CANCELED)
    }
}

/** Shows the progress on [button] and returns the label to restore afterwards. */
private fun startProgress(button: MaterialButton): String {
    val label = button.text.toString()
    // The empty block leaves the progress with the library's default settings.
    button.showProgress { }
    return label
}
