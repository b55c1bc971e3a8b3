/*
 * Captures the single outcome of a Single, Completable or Maybe in public fields and opens a
 * one-count latch, so a waiting thread can then read item or error.
 */
package com.cymeren.kkiosk;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {
    public T item;
    public Throwable error;
    public Disposable upstream;
    public volatile boolean disposed;

    public BlockingSingleObserver() {
        super(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.upstream = d;
        // A dispose request made before the subscription arrived is applied to the upstream at
        // once.
        if (disposed) {
            d.dispose();
        }
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
        countDown();
    }

    @Override
    public void onComplete() {
        // Completion without a value leaves item null.
        countDown();
    }

    @Override
    public void onSuccess(T item) {
        this.item = item;
        countDown();
    }
}
