/*
 * Data binding for the reward details screen: it fills the image, title, price, description and
 * footnote views from a Reward and wires the redeem button to the fragment. Setters store the
 * reward or fragment, set a dirty bit under the object lock and request a rebind. executeBindings
 * later clears the bits and updates only the views whose bits were set. A redeem click leads to
 * login navigation, a not-enough-points message or a confirmation dialog, depending on the
 * fragment's view model.
 */
package com.cymeren.kkiosk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.data.models.reward.Reward;
import com.cymeren.kkiosk.screens.rewards.details.RewardDetailsFragment;
import com.cymeren.kkiosk.ui.view.RatioImageView;

public class RewardDetailsBinding extends FragmentRewardDetailsBinding implements ClickListenerImpl.Listener {
    /**
     * Maps the mainLayout id to bindings slot 8, for a view that has no binding expression and is
     * found by id instead of by tag.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final View.OnClickListener clickListener;
    /**
     * Dirty bits are 2 for a fragment change, 4 for a reward change and 8 for the initial pass;
     * the constructor replaces the starting -1 with 8.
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
        VIEW_ID_MAP.put(R.id.mainLayout, 8);
    }

    public RewardDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots cover the views at indices 0 to 8 that the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, VIEW_ID_MAP));
    }

    // Receives the views mapped once by the public constructor.
    private RewardDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 5 and 8 go to the base class as the redeem button and the main layout.
        super(bindingComponent, view, 0, (MaterialButton) bindings[5], (LinearLayout) bindings[8]);
        // Each setTag(null) clears the marker tag the view was found by.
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
        // Lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is the redeem button; onCallbackClick receives it back.
        this.clickListener = new ClickListenerImpl(this, 1);
        synchronized (this) {
            // Starting with only bit 8 makes the first pass attach the click listener and fill the
            // reward views, since 12 & 8 is nonzero.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // com.cymeren.kkiosk.ClickListenerImpl.Listener
    public final void onCallbackClick(int sourceId, View view) {
        // A click before setFragment does nothing.
        RewardDetailsFragment rewardDetailsFragment = this.fragment;
        if (rewardDetailsFragment != null) {
            if (!rewardDetailsFragment.getViewModel().getUserRepository().isLoggedIn()) {
                NavController navController = BindingAdapters.findNavController(rewardDetailsFragment);
                NavDestination currentDestination = navController.getCurrentDestination();
                // Navigates only while this fragment is the current destination, so a click that
                // arrives after navigation has moved on is dropped.
                if (currentDestination != null && currentDestination.getId() == R.id.rewardDetailsFragment) {
                    navController.navigate(R.id.action_rewardDetails_to_notAuthorized, new Bundle(), null);
                    return;
                }
                return;
            }
            if (!rewardDetailsFragment.getViewModel().canRedeem()) {
                FragmentRewardDetailsBinding rewardDetailsBindingBase = rewardDetailsFragment.binding;
                if (rewardDetailsBindingBase != null) {
                    LinearLayout linearLayout = rewardDetailsBindingBase.mainLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.mainLayout");
                    // The message is shown on the main layout in yellow; a null binding makes the
                    // Kotlin lateinit check throw.
                    BindingAdapters.showMessage(linearLayout, R.string.rewards_dialog_not_enough_points_text, R.color.yellow);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Activity activity = rewardDetailsFragment.getActivity();
            RewardDetailsActivationListener confirmExchangeListener = new RewardDetailsActivationListener(rewardDetailsFragment);
            CancelExchangeListener cancelExchangeListener = new CancelExchangeListener(rewardDetailsFragment);
            // The confirmation dialog is shown only for a live activity that is not finishing;
            // both buttons receive the same pair of confirm and cancel listeners.
            if (activity != null && !activity.isFinishing()) {
                MaterialDialog alertDialogBuilder = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
                alertDialogBuilder.title(R.string.rewards_dialog_confirm_points_exchange_title, null);
                alertDialogBuilder.message(R.string.rewards_dialog_confirm_points_exchange_text, null, null);
                alertDialogBuilder.positiveButton(R.string.button_title_yes, null, new PositiveClickListener(confirmExchangeListener, cancelExchangeListener));
                alertDialogBuilder.negativeButton(R.string.button_title_no, null, new UnitConsumerLambda(confirmExchangeListener, cancelExchangeListener));
                alertDialogBuilder.show();
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setter that runs during
            // this pass leaves its bit for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Reward reward = this.reward;
        // Bits 4 and 8 both refresh the reward views: after setReward, flags 4 gives 12 & 4 = 4,
        // while setFragment alone gives flags 2 and 12 & 2 = 0.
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
                // A null reward yields price 0 and null text and url, which hides the description.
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
        // The listener is attached only on a pass with bit 8 set, and none of the setters here set
        // it.
        if ((8 & flags) != 0) {
            this.redeemButton.setOnClickListener(this.clickListener);
        }
        if (rewardFlags != 0) {
            // The same retail price fills the redeem button and the price line through two plural
            // resources.
            BindingAdapters.setQuantityText(this.redeemButton, R.plurals.reward_premium_redeem_point, retailPrice);
            RatioImageView ratioImageView = this.offerImage;
            if (ratioImageView == null) {
                Intrinsics.checkNotNullParameter(ratioImageView, "$this$loadOfferImage");
                throw null;
            }
            BindingAdapters.loadImage(ratioImageView, url);
            BindingAdapters.setText(this.titleText, additionalInfo1);
            BindingAdapters.setQuantityText(this.priceText, R.plurals.rewards_shop_offer_price, retailPrice);
            // Description visibility follows whether its text is non-empty.
            BindingAdapters.setVisible(this.descriptionText, hasDescription);
            BindingAdapters.setText(this.descriptionText, description);
            BindingAdapters.setVisible(this.subtitleText, hasAdditionalInfo2);
            BindingAdapters.setText(this.footnoteText, additionalInfo2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any dirty bit is set, including the initial 8.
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
        // The order matters: store the value, mark bit 4 under the lock, notify observers, then
        // schedule the rebind that reads the value.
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
