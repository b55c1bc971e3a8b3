/*
 * Abstract view binding for the card screen layout. It keeps final references to the layout's
 * views: the QR button and image, the two side containers, the card, its list, the
 * swipe-to-refresh layout, the tooltip and the title. It also holds the view model, view state,
 * fragment and selected index. Those four variables start as null and are assigned through
 * abstract setters that subclasses implement, while getViewModel and getFragment read the stored
 * fields back.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.cymeren.kkiosk.screens.card.CardFragment;
import com.cymeren.kkiosk.ui.view.TooltipView;

public abstract class FragmentCardBinding extends PlainBinding {

    protected CardViewModel mViewModel;
    protected MemberCard mViewState;
    protected CardFragment mFragment;
    /**
     * Boxed, so it can hold null, which is also its starting value.
     */
    protected Integer mSelectedIndex;
    public final View mainLayout;
    public final MaterialButton qrButton;
    public final AppCompatImageView qrCodeView;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final CardView card;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TooltipView qrTooltip;
    public final TextView title;

    /**
     * The first three arguments pass to PlainBinding unchanged, and each stored view argument goes
     * into the final field of the same name.
     */
    public FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View mainLayout, MaterialButton qrButton, AppCompatImageView qrCodeView, LinearLayout leftContainer, NestedScrollView scroll, LinearLayout rightContainer, CardView card, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TooltipView qrTooltip, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.qrButton = qrButton;
        this.qrCodeView = qrCodeView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.card = card;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.qrTooltip = qrTooltip;
        this.title = title;
    }

    /**
     * Returns null until mViewModel has been assigned.
     */
    public CardViewModel getViewModel() {
        return mViewModel;
    }

    public CardFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(CardViewModel viewModel);

    public abstract void setViewState(MemberCard viewState);

    public abstract void setFragment(CardFragment fragment);

    public abstract void setSelectedIndex(Integer selectedIndex);
}
