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

/**
 * Binding for the card screen. The views are fixed at construction, and subclasses implement the
 * variable setters.
 */
public abstract class FragmentCardBinding extends ViewDataBinding {

    /**
     * Binding variables. Change them through the setters below so subclasses can react.
     * selectedIndex is boxed and may be null.
     */
    public CardViewModel2 viewModel;
    public CardViewModel viewState;
    public CardFragment fragment;
    public Integer selectedIndex;
    public final MaterialButton button;
    public final AppCompatImageView icon;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final CardView card;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TooltipView tooltip;
    public final TextView title;

    public FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, AppCompatImageView icon, LinearLayout leftContainer, NestedScrollView scroll, LinearLayout rightContainer, CardView card, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TooltipView tooltip, TextView title) {
        // The binding component, root view and local field count go unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.card = card;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tooltip = tooltip;
        this.title = title;
    }

    public abstract void setViewModel(CardViewModel2 viewModel);

    public abstract void setViewState(CardViewModel viewState);

    public abstract void setFragment(CardFragment fragment);

    public abstract void setSelectedIndex(Integer selectedIndex);
}
