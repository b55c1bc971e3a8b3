package com.cymeren.kkiosk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.data.models.reward.Reward;
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment;
import com.cymeren.kkiosk.ui.view.RatioImageView;

/**
 * Binds the reward details screen. Dirty bits: 2 is the fragment, 4 is the reward, and 8 is the
 * first pass that attaches the click listener.
 */
public class RewardDetailsBinding extends RewardDetailsBindingBase implements ClickListenerImpl.Listener {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final View.OnClickListener clickListener;
    /**
     * Starts with all bits set; the constructor narrows this to 8.
     */
    public long dirtyFlags = -1;
    public final ScrollView mainScrollView;
    public final RatioImageView offerImage;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final TextView subtitleText;
    public final TextView footnoteText;

    static {
        // mainLayout has no binding expression, so it is located by id and placed in slot 8.
        VIEW_ID_MAP.put(R.id.mainLayout, 8);
    }

    public RewardDetailsBinding(BindingComponent bindingComponent, View view) {
        // The bindings array has 9 slots, 0 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_ID_MAP));
    }

    // Receives the views mapped once by the public constructor.
    private RewardDetailsBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 is the redeem button and slot 8 is the layout found by id.
        super(bindingComponent, view, 0, (MaterialButton) bindings[5], (LinearLayout) bindings[8]);
        this.redeemButton.setTag(null);
        this.mainScrollView = (ScrollView) bindings[0];
        this.mainScrollView.setTag(null);
        this.offerImage = (RatioImageView) bindings[1];
        this.offerImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        this.subtitleText = (TextView) bindings[6];
        this.subtitleText.setTag(null);
        this.footnoteText = (TextView) bindings[7];
        this.footnoteText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        view.setTag(ViewTags.dataBinding, this);
        // Source id 1 is the redeem button; handleClick receives it back.
        this.clickListener = new ClickListenerImpl(this, 1);
        synchronized (this) {
            // Only bit 8 is set. The first pass attaches the listener and fills the reward views
            // from a null reward until setReward sets bit 4.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // com.cymeren.kkiosk.ClickListenerImpl.Listener
    public final void handleClick(int sourceId, View view) {
        // Clicks do nothing until a fragment has been set.
        RewardDetailsFragment rewardDetailsFragment = this.fragment;
        if (rewardDetailsFragment != null) {
            if (!rewardDetailsFragment.getViewModel().hasOffers.get()) {
                NavController navController = FragmentNavigation.findNavController(rewardDetailsFragment);
                Destination currentDestination = navController.getCurrentDestination();
                // Navigates only while the details screen is the current destination, so a second
                // tap after navigating does not fire the action from another destination.
                if (currentDestination != null && currentDestination.id == R.id.rewardDetailsFragment) {
                    navController.navigate(R.id.action_rewardDetails_to_notAuthorized, new Bundle(), null);
                    return;
                }
                return;
            }
            if (!rewardDetailsFragment.getViewModel().loadData()) {
                RewardDetailsBindingBase rewardDetailsBindingBase = rewardDetailsFragment.binding;
                if (rewardDetailsBindingBase != null) {
                    LinearLayout linearLayout = rewardDetailsBindingBase.mainLayout;
                    NullChecks.checkNotNull(linearLayout, "binding.mainLayout");
                    AppExtensions.showMessage(linearLayout, R.string.rewards_dialog_not_enough_points_text, R.color.yellow, 0, 4);
                    return;
                }
                // A null binding on the fragment is treated as an uninitialized property.
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            Activity activity = rewardDetailsFragment.getActivity();
            ConfirmExchangeListener confirmExchangeListener = new ConfirmExchangeListener(rewardDetailsFragment);
            CancelExchangeListener cancelExchangeListener = new CancelExchangeListener(rewardDetailsFragment);
            // No dialog is shown for a missing or finishing activity, and the click then has no
            // effect.
            if (activity != null && !activity.isFinishing()) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity, null, 2);
                AlertDialogBuilder.setTitle(alertDialogBuilder, R.string.rewards_dialog_confirm_points_exchange_title, null, 2);
                AlertDialogBuilder.setMessage(alertDialogBuilder, R.string.rewards_dialog_confirm_points_exchange_text, null, null, 6);
                AlertDialogBuilder.setPositiveButton(alertDialogBuilder, R.string.button_title_yes, null, new PositiveClickListener(confirmExchangeListener, cancelExchangeListener), 2);
                AlertDialogBuilder.setNegativeButton(alertDialogBuilder, R.string.button_title_no, null, new UnitConsumerLambda(confirmExchangeListener, cancelExchangeListener), 2);
                alertDialogBuilder.show();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Reward reward = this.reward;
        // The mask 12 combines bits 4 and 8, so the reward views refresh on a reward change and on
        // the first pass.
        long rewardFlags = 12 & flags;
        int retailPrice = 0;
        String additionalInfo2;
        String url;
        boolean hasDescription;
        boolean hasAdditionalInfo2;
        String description;
        String additionalInfo1;
        if (rewardFlags != 0) {
            if (reward != null) {
                description = reward.getDescription();
                additionalInfo1 = reward.getAdditionalInfo1();
                retailPrice = reward.getRetailPrice();
                additionalInfo2 = reward.getAdditionalInfo2();
                url = reward.getUrl();
            } else {
                retailPrice = 0;
                url = null;
                description = null;
                additionalInfo1 = null;
                additionalInfo2 = null;
            }
            boolean descriptionEmpty = TextUtils.isEmpty(description);
            boolean additionalInfo2Empty = TextUtils.isEmpty(additionalInfo2);
            hasDescription = !descriptionEmpty;
            hasAdditionalInfo2 = !additionalInfo2Empty;
        } else {
            hasDescription = false;
            hasAdditionalInfo2 = false;
            url = null;
            description = null;
            additionalInfo1 = null;
            additionalInfo2 = null;
        }
        // Only the constructor sets bit 8, so the listener is attached once.
        if ((8 & flags) != 0) {
            this.redeemButton.setOnClickListener(this.clickListener);
        }
        if (rewardFlags != 0) {
            AppExtensions.setQuantityText(this.redeemButton, R.plurals.reward_premium_redeem_point, retailPrice);
            RatioImageView ratioImageView = this.offerImage;
            if (ratioImageView == null) {
                NullChecks.throwParameterIsNull("$this$loadOfferImage");
                throw null;
            }
            AppExtensions.loadImage(ratioImageView, url);
            FragmentNavigation.setText(this.titleText, additionalInfo1);
            AppExtensions.setQuantityText(this.priceText, R.plurals.rewards_shop_offer_price, retailPrice);
            // The description view is shown only when the description is not empty.
            VisibilityBindings.setVisible(this.descriptionText, hasDescription);
            FragmentNavigation.setText(this.descriptionText, description);
            VisibilityBindings.setVisible(this.subtitleText, hasAdditionalInfo2);
            FragmentNavigation.setText(this.footnoteText, additionalInfo2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.cymeren.kkiosk.RewardDetailsBindingBase
    public void setFragment(RewardDetailsFragment rewardDetailsFragment) {
        this.fragment = rewardDetailsFragment;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // com.cymeren.kkiosk.RewardDetailsBindingBase
    public void setReward(Reward reward) {
        this.reward = reward;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
