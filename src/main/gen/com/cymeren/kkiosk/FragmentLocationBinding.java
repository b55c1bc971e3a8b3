/*
 * Binds the store map screen: the map view is only looked up, while the progress bar follows
 * LocationViewModel's isLoading observable. inflate builds the binding straight from the inflated
 * layout, without the mapper. Each pass registers isLoading as field 0, and a change to it posts a
 * new pass to the progress bar.
 */
package com.cymeren.kkiosk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.Observable;

import com.cymeren.kkiosk.ui.view.StoreMapView;

/** Binding of fragment_location: the map and the progress bar, shown while the view model loads. */
public class FragmentLocationBinding extends PlainBinding {
    public final StoreMapView mapView;
    public final ProgressBar progressBar;
    private LocationViewModel viewModel;

    public FragmentLocationBinding(View root) {
        super(null, root, 1);
        mapView = root.findViewById(R.id.mapView);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public static FragmentLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentLocationBinding(inflater.inflate(R.layout.fragment_location, parent, attach));
    }

    public void setViewModel(LocationViewModel viewModel) {
        this.viewModel = viewModel;
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.isLoading());
        // true shows the bar; false sets it to GONE, so it takes no room in the layout.
        progressBar.setVisibility(viewModel.isLoading().get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        progressBar.post(this::executeBindings);
        return false;
    }
}
