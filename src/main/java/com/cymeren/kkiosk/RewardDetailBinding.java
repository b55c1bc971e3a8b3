/*
 * Binds a rewards screen layout to a RewardViewModel, a points value and a RewardsFragment.
 * Setters and observable-field callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only the views whose mask is
 * hit. The view model's hasRewards, loading and featuredReward observables are registered under
 * local ids 0, 1 and 2, which onFieldChange maps back to dirty bits. Three click listeners share
 * onCallbackClick, keyed by source id, which navigates from the rewards section or opens a
 * points-exchange confirmation.
 */
package com.cymeren.kkiosk;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.data.models.Point;
import com.cymeren.kkiosk.data.models.reward.Reward;
import com.cymeren.kkiosk.screens.rewards.RewardsFragment;
import com.cymeren.kkiosk.ui.view.RatioImageView;

public class RewardDetailBinding extends RewardsBindingBase implements ClickListenerImpl.Listener {

    /**
     * Lists views with no binding expression that mapBindings must still find by id.
     * nestedScrollView lands in slot 9 of the 10-slot bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView description;
    public final TextView pointAmountText;
    public final FrameLayout premiumContainer;
    public final RatioImageView offerImage;
    /**
     * Each listener forwards to onCallbackClick with its source id: 2 for offerImage, 3 for
     * redeemButton and 1 for pointAmountText.
     */
    public final View.OnClickListener rewardClickListener;
    public final View.OnClickListener exchangeClickListener;
    public final View.OnClickListener pointsClickListener;
    /**
     * Dirty bits are 0x1 hasRewards, 0x2 loading, 0x4 featuredReward, 0x8 viewModel, 0x10
     * fragment, 0x20 points and 0x40 the initial full bind. The constructor replaces the -1
     * initializer.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.nestedScrollView, 9);
    }


    public RewardDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The constructor casts fixed slots of this array to view types, so the layout's binding
        // indexes and these casts must stay in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RewardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching ids 0 to 2 in onFieldChange().
        super(bindingComponent, root, 3, (MaterialButton) bindings[6], (LinearLayout) bindings[0],
                (NestedScrollView) bindings[9], (LinearLayout) bindings[8], (RecyclerView) bindings[7],
                (SwipeRefreshLayout) bindings[2]);
        this.redeemButton.setTag(null);
        this.mainLayout.setTag(null);
        this.pointAmountText = (TextView) bindings[1];
        this.pointAmountText.setTag(null);
        this.premiumContainer = (FrameLayout) bindings[3];
        this.premiumContainer.setTag(null);
        this.offerImage = (RatioImageView) bindings[4];
        this.offerImage.setTag(null);
        this.description = (TextView) bindings[5];
        this.description.setTag(null);
        this.emptyLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        this.rewardClickListener = new ClickListenerImpl(this, 2);
        this.exchangeClickListener = new ClickListenerImpl(this, 3);
        this.pointsClickListener = new ClickListenerImpl(this, 1);
        synchronized (this) {
            // Only 0x40 is set; every mask in executeBindings() includes it, so the first pass binds every view
            // and attaches the listeners.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHasRewards((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelFeaturedReward((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks hasRewards dirty with 0x1; any other fieldId is ignored and returns
     * false.
     */
    private boolean onChangeViewModelHasRewards(ObservableField ViewModelHasRewards, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which reaches only the swipe-refresh update, through mask 0x4a.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which reaches the premium card views, the redeem button and the description,
     * through mask 0x4c.
     */
    private boolean onChangeViewModelFeaturedReward(ObservableField ViewModelFeaturedReward, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        // Copying and clearing under the lock the setters also take means a change arriving
        // mid-pass sets fresh bits and requests another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RewardViewModel viewModel = this.viewModel;
        Integer points = this.points;
        boolean booleanViewModelHasRewards;
        boolean viewModelLoading;
        String featuredRewardDescription;
        boolean featuredRewardIsNotNull;
        boolean booleanViewModelNoRewards;
        String featuredRewardThumbUrl;
        int featuredRewardRetailPrice;
        // 0x4f combines the initial bit, the viewModel bit and the three field bits. When none is
        // set, every view-model value keeps its default and none is applied below.
        if ((mDirtyFlags & 0x4fL) != 0L) {
            // 0x49 is initial, viewModel or hasRewards. For example, after setViewModel only 0x8
            // is set, and 0x8 & 0x49 is non-zero, so hasRewards is read again and registered on
            // the new model.
            if ((mDirtyFlags & 0x49L) != 0L) {
                ObservableField viewModelHasRewards;
                if (viewModel != null) {
                    viewModelHasRewards = viewModel.getHasRewards();
                } else {
                    viewModelHasRewards = null;
                }
                // Registering slot 0 again moves the listener to the current view model's
                // observable; a null view model passes null and removes it.
                updateRegistration(0, viewModelHasRewards);
                // A null field or null value unboxes to false. A missing view model therefore
                // gives hasRewards false and noRewards true: the empty layout shows and the list
                // hides.
                booleanViewModelHasRewards = ViewDataBinding.safeUnbox(viewModelHasRewards != null ? (Boolean) viewModelHasRewards.get() : null);
                booleanViewModelNoRewards = ViewDataBinding.safeUnbox(!booleanViewModelHasRewards);
            } else {
                booleanViewModelHasRewards = false;
                booleanViewModelNoRewards = false;
            }
            if ((mDirtyFlags & 0x4aL) != 0L) {
                ObservableBoolean viewModelLoading2;
                if (viewModel != null) {
                    viewModelLoading2 = viewModel.isLoading();
                } else {
                    viewModelLoading2 = null;
                }
                updateRegistration(1, viewModelLoading2);
                // A missing observable reads as not loading, which stops the refresh indicator.
                viewModelLoading = viewModelLoading2 != null ? viewModelLoading2.get() : false;
            } else {
                viewModelLoading = false;
            }
            if ((mDirtyFlags & 0x4cL) != 0L) {
                ObservableField viewModelFeaturedReward;
                if (viewModel != null) {
                    viewModelFeaturedReward = viewModel.getFeaturedReward();
                } else {
                    viewModelFeaturedReward = null;
                }
                updateRegistration(2, viewModelFeaturedReward);
                // With no featured reward, the price is 0, the url and description are null, and
                // premiumContainer is hidden through featuredRewardIsNotNull.
                Reward viewModelFeaturedRewardGet = viewModelFeaturedReward != null ? (Reward) viewModelFeaturedReward.get() : null;
                if (viewModelFeaturedRewardGet != null) {
                    featuredRewardDescription = viewModelFeaturedRewardGet.getDescription();
                    featuredRewardThumbUrl = viewModelFeaturedRewardGet.getThumbUrl();
                    featuredRewardRetailPrice = viewModelFeaturedRewardGet.getRetailPrice();
                } else {
                    featuredRewardDescription = null;
                    featuredRewardThumbUrl = null;
                    featuredRewardRetailPrice = 0;
                }
                featuredRewardIsNotNull = viewModelFeaturedRewardGet != null;
            } else {
                featuredRewardIsNotNull = false;
                featuredRewardRetailPrice = 0;
                featuredRewardThumbUrl = null;
                featuredRewardDescription = null;
            }
        } else {
            featuredRewardIsNotNull = false;
            booleanViewModelHasRewards = false;
            featuredRewardRetailPrice = 0;
            booleanViewModelNoRewards = false;
            featuredRewardThumbUrl = null;
            featuredRewardDescription = null;
            viewModelLoading = false;
        }
        // Points depend only on the initial bit and 0x20. For example, setPoints(120) sets 0x20:
        // 0x20 & 0x60 is non-zero while 0x20 & 0x4f is zero, so only the points text is shown with
        // quantity 120.
        long pointsDirtyFlags = mDirtyFlags & 0x60L;
        int pointsValue;
        boolean pointsIsNotNull;
        if (pointsDirtyFlags != 0L) {
            pointsIsNotNull = points != null;
            // A null points value unboxes to 0 and hides pointAmountText.
            pointsValue = ViewDataBinding.safeUnbox(points);
        } else {
            pointsIsNotNull = false;
            pointsValue = 0;
        }
        if ((mDirtyFlags & 0x40L) != 0L) {
            this.redeemButton.setOnClickListener(this.exchangeClickListener);
            this.pointAmountText.setOnClickListener(this.pointsClickListener);
            this.offerImage.setOnClickListener(this.rewardClickListener);
        }
        if ((mDirtyFlags & 0x4cL) != 0L) {
            // The featured reward's retail price is the quantity given to
            // R.plurals.reward_premium_redeem_point on the redeem button.
            BindingAdapters.setQuantityText(this.redeemButton, R.plurals.reward_premium_redeem_point, featuredRewardRetailPrice);
            BindingAdapters.setVisible(this.premiumContainer, featuredRewardIsNotNull);
            BindingAdapters.loadImage(this.offerImage, featuredRewardThumbUrl);
            BindingAdapters.setText(this.description, featuredRewardDescription);
        }
        if (pointsDirtyFlags != 0L) {
            BindingAdapters.setVisible(this.pointAmountText, pointsIsNotNull);
            BindingAdapters.setQuantityText(this.pointAmountText, R.plurals.card_point_amount, pointsValue);
        }
        if ((mDirtyFlags & 0x49L) != 0L) {
            // emptyLayout and recyclerView always get opposite visibility, because one value is
            // the negation of the other.
            BindingAdapters.setVisible(this.emptyLayout, booleanViewModelNoRewards);
            BindingAdapters.setVisible(this.recyclerView, booleanViewModelHasRewards);
        }
        if ((mDirtyFlags & 0x4aL) != 0L) {
            BindingAdapters.setRefreshing(this.swipeRefreshLayout, viewModelLoading);
        }
    }

    @Override
    public void setViewModel(RewardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setPoints(Integer point) {
        this.points = point;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setFragment(RewardsFragment handlers) {
        this.fragment = handlers;
        synchronized (this) {
            // 0x10 is in no mask in executeBindings(); the fragment is only read when a click arrives.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        RewardViewModel viewModel;
        RewardsFragment handlers;

        switch (sourceId) {
            case 1: {
                handlers = this.fragment;
                if (handlers != null) {
                    NavController controller = BindingAdapters.findNavController(handlers);
                    NavDestination destination = controller.getCurrentDestination();
                    // Checking the current destination first means a click made once the rewards
                    // section is no longer current does nothing.
                    if (destination != null && destination.getId() == R.id.navigationRewardsSection) {
                        controller.navigate(R.id.action_rewardsFragment_to_pointsHistoryFragment, new Bundle(), null);
                    }
                }
                break;
            }

            case 2: {
                viewModel = this.viewModel;
                handlers = this.fragment;
                if (handlers != null && viewModel != null) {
                    ObservableField viewModelFeaturedReward = viewModel.getFeaturedReward();
                    if (viewModelFeaturedReward != null) {
                        // The featured reward is read at click time, not taken from the last bound
                        // value.
                        Reward reward = (Reward) viewModelFeaturedReward.get();
                        NavController controller = BindingAdapters.findNavController(handlers);
                        NavDestination destination = controller.getCurrentDestination();
                        if (destination != null && destination.getId() == R.id.navigationRewardsSection) {
                            controller.navigate(new RewardDetailAction(reward));
                        }
                    }
                }
                break;
            }

            case 3: {
                viewModel = this.viewModel;
                handlers = this.fragment;
                if (handlers != null && viewModel != null) {
                    ObservableField viewModelFeaturedReward = viewModel.getFeaturedReward();
                    if (viewModelFeaturedReward != null) {
                        Reward reward = (Reward) viewModelFeaturedReward.get();
                        // The balance comes from the fragment's own view model, not from the
                        // points bound here. A balance of 500 against a price of 300 opens the
                        // dialog; a balance of 200 fails. A null Point also fails.
                        Point rewardsFragPoint = handlers.getViewModel().getPoint().getValue();
                        boolean rewardsFragHasEnoughPoints = (rewardsFragPoint != null) && (rewardsFragPoint.getPointsBalance() >= reward.getRetailPrice());
                        if (rewardsFragHasEnoughPoints) {
                            final Activity rewardsFragActivity = handlers.getActivity();
                            final RewardActivationListener confirmCallback = new RewardActivationListener(handlers, reward);
                            final ErrorCallback errorCallback = new ErrorCallback(handlers, reward);
                            // The dialog is built only for a live activity; with a null or
                            // finishing activity the click does nothing.
                            boolean activityNotFinishing = (rewardsFragActivity != null) && !rewardsFragActivity.isFinishing();
                            if (activityNotFinishing) {
                                MaterialDialog dialog = new MaterialDialog(rewardsFragActivity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                                dialog.title(R.string.rewards_dialog_confirm_points_exchange_title, null);
                                dialog.message(R.string.rewards_dialog_confirm_points_exchange_text, null, null);
                                // Both buttons receive the same confirm and error callbacks, each
                                // wrapped in its own listener class.
                                dialog.positiveButton(R.string.button_title_yes, null, new PositiveClickListener(confirmCallback, errorCallback));
                                dialog.negativeButton(R.string.button_title_no, null, new UnitConsumerLambda(confirmCallback, errorCallback));
                                dialog.show();
                            }
                        } else {
                            // When points fall short, a message is shown on the fragment binding's
                            // mainLayout with R.color.yellow instead of a dialog.
                            RewardsBindingBase binding = handlers.binding;
                            LinearLayout layout = binding.mainLayout;
                            BindingAdapters.showMessage(layout, R.string.rewards_dialog_not_enough_points_text, R.color.yellow);
                        }
                    }
                }
                break;
            }
        }

    }

}
