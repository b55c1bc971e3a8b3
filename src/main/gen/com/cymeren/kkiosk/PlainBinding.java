package com.cymeren.kkiosk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written here by hand: they write their views from their setters, so the
 * runtime's rebinding members are empty unless a binding overrides them.
 */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports the variable as not taken. Values must go through each binding's
        // own setters.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always reports no pending work, since the bindings write their views from their setters.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Change notifications are ignored unless a binding overrides this.
        return false;
    }
}
