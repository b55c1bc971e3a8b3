/*
 * Finds one opening-hours row's day and time text views, whose text the caller sets. inflate wraps
 * whatever view LayoutInflater returns.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Binding of item_store_open_hours (a merge layout): one day's name and opening time. */
public class ItemStoreOpenHoursBinding extends PlainBinding {
    public final TextView dayOfWeekTextView;
    public final TextView timeTextView;

    public ItemStoreOpenHoursBinding(View root) {
        super(null, root, 0);
        dayOfWeekTextView = root.findViewById(R.id.dayOfWeekTextView);
        timeTextView = root.findViewById(R.id.timeTextView);
    }

    public static ItemStoreOpenHoursBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns the parent, so both views are then looked up
        // under the parent.
        return new ItemStoreOpenHoursBinding(inflater.inflate(R.layout.item_store_open_hours, parent, attach));
    }
}
