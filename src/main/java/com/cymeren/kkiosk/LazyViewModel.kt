/*
 * Implements ValueProvider2 by building a ViewModelProvider from the supplied store and factory
 * and fetching the instance for viewModelClass. The two lambdas run only on the first read of
 * value; later reads return the cached instance.
 */
package com.cymeren.kkiosk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/**
 * Creates the view model on first access and caches it
 */
class LazyViewModel<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val provideStore: () -> ViewModelStore,
    private val provideViewModelFactory: () -> ViewModelProvider.Factory
) : ValueProvider2<T> {

    private var viewModel: T? = null

    override val value: T get() {
        return viewModel ?: run {
            val factory = provideViewModelFactory()
            val store = provideStore()
            ViewModelProvider(store, factory)
                .get(viewModelClass.java)
                .also {
                    this.viewModel = it
                }
        }
    }
}
