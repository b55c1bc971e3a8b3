/*
 * Shows a category's rewards list and toggles the progress bar from the view model's showProgress
 * observable. setViewModel runs one pass, which registers showProgress as field 0 and applies its
 * value through BindingAdapters.setVisible; each later change to it posts another pass to the
 * progress bar's queue.
 */
package com.cymeren.kkiosk;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_category_rewards: the category's rewards, and the progress while
 * viewModel.showProgress is set.
 */
public class FragmentCategoryRewardsBinding extends PlainBinding {
    public final View mainLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    private CategoryRewardsViewModel viewModel;

    public FragmentCategoryRewardsBinding(View root) {
        super(null, root, 1);
        mainLayout = root.findViewById(R.id.mainLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public CategoryRewardsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(CategoryRewardsViewModel viewModel) {
        this.viewModel = viewModel;
        // The view model itself is not registered; only its showProgress is, inside
        // executeBindings.
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Posting moves the pass out of the change notification and onto the view's queue.
        progressBar.post(this::executeBindings);
        return false;
    }

    @Override
    protected void executeBindings() {
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getShowProgress());
        BindingAdapters.setVisible(progressBar, viewModel.getShowProgress().get());
    }
}
