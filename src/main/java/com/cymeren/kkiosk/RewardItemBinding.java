/*
 * Data binding for one reward list item that shows a thumbnail, title and price from a Reward and
 * toggles a badge from a nullable Boolean. Each setter marks its own dirty bit and requests a
 * rebind. executeBindings clears the bits and refreshes only the group of views whose bit was set.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymeren.kkiosk.data.models.reward.Reward;
import com.cymeren.kkiosk.ui.view.RatioImageView;

public class RewardItemBinding extends RewardItemBindingBase {
    /**
     * Dirty bits are 1 for a reward change, 2 for an availability change and 4 for the initial
     * pass.
     */
    public long dirtyFlags = -1;
    public final RatioImageView thumbImage;
    public final TextView titleText;
    public final TextView badgeText;
    public final TextView priceText;

    public RewardItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots and no id map, so indices 0 to 4 are the only views bound.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private RewardItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root LinearLayout, which is handed to the base class.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.thumbImage = (RatioImageView) bindings[1];
        this.thumbImage.setTag(null);
        this.badgeText = (TextView) bindings[2];
        this.badgeText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 overlaps both masks 5 and 6, so the first pass fills the reward views and the
            // badge.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        boolean showBadge;
        int retailPrice;
        String additionalInfo1;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Reward reward = this.reward;
        Boolean available = this.available;
        String thumbUrl = null;
        // Mask 5 covers reward changes and the initial pass; a null reward leaves the url and
        // title null and the price 0.
        if ((flags & 5) == 0 || reward == null) {
            additionalInfo1 = null;
            retailPrice = 0;
        } else {
            int price = reward.getRetailPrice();
            String info = reward.getAdditionalInfo1();
            thumbUrl = reward.getThumbUrl();
            additionalInfo1 = info;
            retailPrice = price;
        }
        if ((flags & 6) != 0) {
            // safeUnbox turns a null Boolean into false, which hides the badge.
            showBadge = ViewDataBinding.safeUnbox(available);
        } else {
            showBadge = false;
        }
        // After only setAvailable(true), flags is 2: 2 & 5 = 0 skips the image and text, and 2 & 6
        // = 2 updates just the badge.
        if ((flags & 5) != 0) {
            BindingAdapters.loadImage(this.thumbImage, thumbUrl);
            BindingAdapters.setText(this.titleText, additionalInfo1);
            BindingAdapters.setQuantityText(this.priceText, R.plurals.rewards_shop_offer_price, retailPrice);
        }
        if ((flags & 6) != 0) {
            BindingAdapters.setVisible(this.badgeText, showBadge);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit remains.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // com.cymeren.kkiosk.RewardItemBindingBase
    public void setAvailable(Boolean available) {
        this.available = available;
        // The bit is set under the same lock executeBindings uses, so it is either consumed by a
        // running pass or kept for the next one.
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // com.cymeren.kkiosk.RewardItemBindingBase
    public void setReward(Reward reward) {
        this.reward = reward;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
