/*
 * Binds a title string to a rewards category list item. setTitle sets dirty bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags under the object's lock, then sets the
 * title text when bit 0x1 or the constructor's bit 0x2 is set. The button and recycler view have
 * no binding expressions; they are found by id and passed to the base class.
 */
package com.cymeren.kkiosk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CategoryListBinding extends ListItemRewardsCategoryBinding {


    /**
     * Maps ids of views with no binding expression to their slots, 2 and 3, in the 4-slot bindings
     * array. Slot 0 is the root layout and slot 1 the title view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView titleView;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.allInCategoryButton, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[3]);
        this.categoryLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is set only here, so the first pass sets the title even if setTitle was never
            // called.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
return false;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock the setter also takes means a setTitle arriving
            // mid-pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        // 0x3 covers both bits. For example, setTitle leaves flags at 0x1, and 0x1 & 0x3 is
        // non-zero, so the text is updated.
        if ((mDirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setText(this.titleView, title);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
