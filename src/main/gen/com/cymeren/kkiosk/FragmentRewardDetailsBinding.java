package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.data.models.reward.Reward;
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment;

/**
 * Binding of fragment_reward_details (its implementation is RewardDetailsBinding): the reward and
 * its redeem button.
 */
public abstract class FragmentRewardDetailsBinding extends PlainBinding {
    /** The redeem button, which shows the progress while redeeming. */
    public final MaterialButton redeemButton;
    /**
     * Set once from the views the implementation passes in.
     */
    public final LinearLayout mainLayout;

    public RewardDetailsFragment fragment;
    public Reward reward;
    public RewardDetailViewModel viewModel;

    /**
     * localFieldCount sizes the observed slots; the views are found by the implementation and
     * passed in.
     */
    protected FragmentRewardDetailsBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton redeemButton, LinearLayout mainLayout) {
        super(bindingComponent, root, localFieldCount);
        this.redeemButton = redeemButton;
        this.mainLayout = mainLayout;
    }

    public abstract void setFragment(RewardDetailsFragment fragment);

    public abstract void setReward(Reward reward);
}
