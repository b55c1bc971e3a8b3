/*
 * Abstract binding for the store actions menu layout. It holds the root CoordinatorLayout and
 * public fragment and viewModel fields, with abstract setters for them left to subclasses.
 */
package com.cymeren.kkiosk;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.cymeren.kkiosk.screens.location.StoreActionsMenuFragment;

public abstract class StoreActionsMenuFragmentBinding extends PlainBinding {
    public final CoordinatorLayout root;

    public StoreActionsMenuFragment fragment;

    public StoreViewModel viewModel;

    /**
     * The first three arguments pass to PlainBinding unchanged, and the layout's CoordinatorLayout
     * is kept in the final root field.
     */
    public StoreActionsMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

    public abstract void setFragment(StoreActionsMenuFragment fragment);

    public abstract void setViewModel(StoreViewModel viewModel);
}
