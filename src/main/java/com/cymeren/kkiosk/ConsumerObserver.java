/*
 * Single observer that hands the success value or the error to two Consumer callbacks and also
 * serves as the Disposable for its subscription. The AtomicReference it extends holds the upstream
 * Disposable. onSubscribe stores it, dispose disposes it, and a terminal event replaces it with
 * the DISPOSED marker.
 */
package com.cymeren.kkiosk;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable>
        implements SingleObserver<T>, Disposable {

    public final Consumer<? super T> successConsumer;
    public final Consumer<? super Throwable> errorConsumer;

    public ConsumerObserver(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.successConsumer = onSuccess;
        this.errorConsumer = onError;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first Disposable; a later one is disposed instead of stored.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onError(Throwable e) {
        // Marking the reference disposed before calling the consumer makes isDisposed return true
        // inside the callback.
        lazySet(DisposableHelper.DISPOSED);

        try {
			errorConsumer.accept(e);
		} catch (Throwable ex) {
		    // Fatal errors are rethrown. Any other failure is reported to RxJavaPlugins together
		    // with the error being delivered, rather than thrown back into the source.
		    Exceptions.throwIfFatal(ex);
			RxJavaPlugins.onError(new CompositeException(e, ex));
		}

    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);

        try {
			successConsumer.accept(value);
		} catch (Throwable ex) {
			Exceptions.throwIfFatal(ex);
			// A failing success consumer is routed to RxJavaPlugins, not to errorConsumer.
			RxJavaPlugins.onError(ex);
		}

    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
