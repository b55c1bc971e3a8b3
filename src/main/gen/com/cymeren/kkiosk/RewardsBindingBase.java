package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.screens.rewards.RewardsFragment;

/**
 * Binding of fragment_rewards (its implementation is RewardDetailBinding): the featured reward with
 * its redeem button, the points, the categories list and its empty state.
 */
public abstract class RewardsBindingBase extends PlainBinding {
    /** The featured reward's redeem button, which shows the progress while redeeming. */
    public final MaterialButton redeemButton;
    public final LinearLayout mainLayout;
    public final NestedScrollView nestedScrollView;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Built before the constructor body assigns the views. showContent reads nestedScrollView only
     * when called, after construction.
     */
    public final StateLayout stateLayout = new StateLayout();

    public RewardViewModel viewModel;
    public Integer points;
    public RewardsFragment fragment;

    /**
     * The implementation finds the views and passes them in this order; swapping two would bind a
     * view to the wrong field.
     */
    protected RewardsBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialButton redeemButton, LinearLayout mainLayout, NestedScrollView nestedScrollView,
            LinearLayout emptyLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.redeemButton = redeemButton;
        this.mainLayout = mainLayout;
        this.nestedScrollView = nestedScrollView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(RewardViewModel viewModel);

    public abstract void setPoints(Integer points);

    public abstract void setFragment(RewardsFragment fragment);

    /** The screen's content: hidden until the rewards have loaded once. */
    public final class StateLayout {
        public void showContent() {
            // Only the scroll view is shown; emptyLayout and the refresh state are left as they
            // were.
            nestedScrollView.setVisibility(View.VISIBLE);
        }
    }
}
