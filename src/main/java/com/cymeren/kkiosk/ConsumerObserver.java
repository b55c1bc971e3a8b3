package com.cymeren.kkiosk;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Single observer that hands the outcome to one of two consumers and holds the upstream Disposable
 * itself.
 */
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
        DisposableHelper.q(this, d);
    }

    @Override
    public void onError(Throwable e) {
        // The reference is set to DISPOSED before the consumer runs, so the terminal state holds
        // even if it throws.
        lazySet(DisposableHelper.DISPOSED);

        try {
			errorConsumer.d(e);
		} catch (Throwable ex) {
		    ViewUtils.throwIfFatal(ex);
			// Fatal errors are rethrown; otherwise the consumer's failure is reported together
			// with the original error.
			ViewUtils.reportError(new CompositeException(e, ex));
		}

    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);

        try {
			successConsumer.d(value);
		} catch (Throwable ex) {
			ViewUtils.throwIfFatal(ex);
			ViewUtils.reportError(ex);
		}

    }

    @Override
    public void dispose() {
        DisposableHelper.i(this);
    }
}
