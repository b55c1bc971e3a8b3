/*
 * Binds the points history screen, whose swipe-refresh spinner mirrors PointsHistoryViewModel's
 * isRefreshing observable. inflate constructs the binding directly from the inflated layout.
 * setViewModel runs one pass, which registers isRefreshing as field 0 and copies its value to the
 * layout; every later change to it posts another pass to the layout's queue.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Binding of fragment_points_history: the refresh spinner follows viewModel.isRefreshing. */
public class FragmentPointsHistoryBinding extends PlainBinding {
    public final View mainLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    private PointsHistoryViewModel viewModel;

    public FragmentPointsHistoryBinding(View root) {
        super(null, root, 1);
        mainLayout = root.findViewById(R.id.mainLayout);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentPointsHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentPointsHistoryBinding(inflater.inflate(R.layout.fragment_points_history, parent, attach));
    }

    public void setViewModel(PointsHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.isRefreshing());
        // setRefreshing(false) stops a spinner started by a pull once the model reports that the
        // refresh is done.
        swipeRefreshLayout.setRefreshing(viewModel.isRefreshing().get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        swipeRefreshLayout.post(this::executeBindings);
        return false;
    }
}
