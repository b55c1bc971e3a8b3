package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cymeren.kkiosk.data.models.reward.Reward;

/**
 * Binding of list_item_reward (its implementation is RewardItemBinding): one reward's picture,
 * title and price, and the "new" badge while it is available as new.
 */
public abstract class RewardItemBindingBase extends ViewDataBinding {
    public final LinearLayout itemLayout;

    public Reward reward;
    public Boolean available;

    protected RewardItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
    }

    public abstract void setReward(Reward reward);

    public abstract void setAvailable(Boolean available);
}
