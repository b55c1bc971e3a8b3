/*
 * Binds a store's details to the store actions sheet and keeps the favourite label in step with
 * the view model. setViewModel marks the binding dirty and asks for a rebind. executeBindings then
 * fills in the name, the address, the closed state, one row per weekday and the button label. It
 * also registers isFavorite as observed field 0, so a later change reaches onFieldChange, marks
 * the binding dirty and leads to another executeBindings.
 */
package com.cymeren.kkiosk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cymeren.kkiosk.data.models.store.Store;
import com.cymeren.kkiosk.enums.CurrentStoreState;
import com.cymeren.kkiosk.screens.location.StoreActionsMenuFragment;

import java.util.List;

/**
 * Binding of fragment_store_actions_menu: the store's name, address, state and opening hours, the
 * favourite button (its label follows viewModel.isFavorite) and the navigate button.
 */
public class StoreActionsMenuFragmentBindingImpl extends StoreActionsMenuFragmentBinding {
    public final TextView storeNameTextView;
    public final TextView storeAddressTextView;
    public final TextView storeStateTextView;
    public final LinearLayout openingHoursContainer;
    public final Button favouriteButton;
    public final Button navigateButton;
    private boolean dirty = true;

    public StoreActionsMenuFragmentBindingImpl(View root) {
        super(null, root, 1, (CoordinatorLayout) root);
        storeNameTextView = root.findViewById(R.id.storeNameTextView);
        storeAddressTextView = root.findViewById(R.id.storeAddressTextView);
        storeStateTextView = root.findViewById(R.id.storeStateTextView);
        openingHoursContainer = root.findViewById(R.id.openingHoursContainer);
        favouriteButton = root.findViewById(R.id.favouriteButton);
        navigateButton = root.findViewById(R.id.navigateButton);
        // Clicks that arrive before setViewModel, or after it is given null, do nothing.
        favouriteButton.setOnClickListener(v -> {
            if (viewModel != null) viewModel.toggleFavourite();
        });
        navigateButton.setOnClickListener(v -> {
            if (viewModel != null) viewModel.navigate();
        });
    }

    @Override
    public void setFragment(StoreActionsMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(StoreViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observed field change marks the whole binding for a rebind, whatever its id, and
        // returning true reports the change as handled.
        dirty = true;
        return true;
    }

    /** Runs on the fragment's start (it writes the viewModel field) and on a favourite change. */
    @Override
    protected void executeBindings() {
        // The flag is cleared before the null check, so a binding without a view model does not
        // stay pending.
        dirty = false;
        if (viewModel == null) {
            return;
        }
        Context context = root.getContext();
        Store store = viewModel.store;
        updateRegistration(0, viewModel.isFavorite());
        storeNameTextView.setText(store.getName());
        // For example, address "Main St 1" and full address "1000 City" show as "Main St 1, 1000
        // City".
        storeAddressTextView.setText(store.getAddress() + ", " + store.getFullAddress());
        storeStateTextView.setText(store.getCurrentState() == CurrentStoreState.TEMPORARY_CLOSED
                ? context.getString(R.string.store_temporarily_closed) : "");
        // The old rows are dropped first, or each rebind would append a second set of weekdays.
        openingHoursContainer.removeAllViews();
        String[] days = context.getResources().getStringArray(R.array.store_week_days);
        List<String> hours = store.getOpeningHours() == null ? null : store.getOpeningHours().getDays();
        for (int i = 0; i < days.length; i++) {
            // A day reads as closed when there are no opening hours, when the list is shorter than
            // the week, or when its entry is null or empty. With seven day names and five entries,
            // the last two rows read closed.
            String time = hours == null || i >= hours.size() || hours.get(i) == null || hours.get(i).isEmpty()
                    ? context.getString(R.string.store_closed) : hours.get(i);
            openingHoursContainer.addView(new DayHoursView(context, days[i], time));
        }
        favouriteButton.setText(viewModel.isFavorite().get()
                ? R.string.store_remove_favourite : R.string.store_add_favourite);
    }
}
