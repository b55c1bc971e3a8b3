/*
 * Declares a rewards category row's views, a title field and an abstract setTitle for the subclass
 * to implement.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of list_item_rewards_category (its implementation is CategoryListBinding): the category's
 * title, its "all" button and its rewards in a row.
 */
public abstract class ListItemRewardsCategoryBinding extends PlainBinding {
    public final TextView allInCategoryButton;
    public final LinearLayout categoryLayout;
    public final RecyclerView recyclerView;

    public String title;

    protected ListItemRewardsCategoryBinding(Object bindingComponent, View root, int localFieldCount,
            TextView allInCategoryButton, LinearLayout categoryLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.allInCategoryButton = allInCategoryButton;
        this.categoryLayout = categoryLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String title);

    public static ListItemRewardsCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This inflate goes through DataBindingUtil, so the mapper turns
        // list_item_rewards_category into a CategoryListBinding, built with DataBindingUtil's
        // default component and returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_rewards_category, parent, attachToParent);
    }
}
