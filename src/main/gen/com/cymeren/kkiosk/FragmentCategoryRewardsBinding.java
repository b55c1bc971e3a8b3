package com.cymeren.kkiosk;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_category_rewards: the category's rewards, and the progress while
 * viewModel.showProgress is set.
 */
public class FragmentCategoryRewardsBinding extends ViewDataBinding {
    public final View mainLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    private CategoryRewardsViewModel viewModel;
    private boolean dirty = true;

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
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean g() {
        return dirty;
    }

    @Override
    protected boolean l(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }

    @Override
    protected void c() {
        dirty = false;
        if (viewModel == null) {
            return;
        }
        updateRegistration(0, viewModel.getShowProgress());
        BindingAdapters.setVisible(progressBar, viewModel.getShowProgress().get());
    }
}
