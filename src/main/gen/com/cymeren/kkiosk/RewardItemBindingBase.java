package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;

import com.cymeren.kkiosk.data.models.reward.Reward;

/**
 * Binding of list_item_reward (its implementation is RewardItemBinding): one reward's picture,
 * title and price, and the "new" badge while it is available as new.
 */
public abstract class RewardItemBindingBase extends PlainBinding {
    public final LinearLayout root;

    public Reward reward;
    /**
     * A Boolean, so it can be null as well as true or false.
     */
    public Boolean available;

    /**
     * view is the binding's root. The LinearLayout stored as root is passed in separately by the
     * implementation.
     */
    protected RewardItemBindingBase(Object bindingComponent, View view, int localFieldCount, LinearLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }

    public abstract void setReward(Reward reward);

    public abstract void setAvailable(Boolean available);
}
