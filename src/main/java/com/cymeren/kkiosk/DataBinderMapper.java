/*
 * Abstract lookup that builds a ViewDataBinding for a layout id from one root view or several, and
 * turns a layout tag into a layout id. collectDependencies names further mappers, none by default.
 */
package com.cymeren.kkiosk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

abstract public class DataBinderMapper {


    abstract public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                                             int layoutId);


    abstract public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
                                                             int layoutId);


    public abstract int getLayoutId(String tag);


    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

}
