package com.cymeren.kkiosk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the scheduler. Signals go downstream on whatever thread the source
 * emits from.
 */
public final class SubscribeOnScheduler<T> extends SingleBase<T, T> {
    public final TaskScheduler scheduler;

    public SubscribeOnScheduler(MaybeProducer<T> source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(MaybeListener<? super T> observer) {
        SubscribeOnListener<T> subscribeOnListener = new SubscribeOnListener<>(observer);
        // Downstream gets its disposable before scheduling, so it can cancel before the source is
        // ever subscribed.
        observer.onSubscribe(subscribeOnListener);
        SerialHandle task = subscribeOnListener.task;
        DisposeHandle scheduled = this.scheduler.schedule(new SubscribeRunnable<>(subscribeOnListener, this.source));
        if (task == null) {
            throw null;
        }
        // Stores the scheduled task, so disposing also cancels a subscription that has not run
        // yet.
        HandleSupport.replace(task, scheduled);
    }

    public static final class SubscribeOnListener<T> extends AtomicReference<DisposeHandle> implements MaybeListener<T>, DisposeHandle {
        public final MaybeListener<? super T> downstream;
        public final SerialHandle task;

        public SubscribeOnListener(MaybeListener<? super T> downstream) {
            this.downstream = downstream;
            this.task = new SerialHandle();
        }

        @Override
        public void onSubscribe(DisposeHandle handle) {
            // The source's handle is accepted only once.
            HandleSupport.setOnce(this, handle);
        }

        @Override
        public void dispose() {
            // Disposes both the source's handle and the pending scheduled task.
            HandleSupport.dispose(this);
            SerialHandle task = this.task;
            if (task == null) {
                throw null;
            }
            HandleSupport.dispose(task);
        }

        @Override
        public void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void onSuccess(T value) {
            this.downstream.onSuccess(value);
        }
    }

    public static final class SubscribeRunnable<T> implements Runnable {
        public final MaybeListener<? super T> observer;
        public final MaybeProducer<T> source;

        public SubscribeRunnable(MaybeListener<? super T> observer, MaybeProducer<T> source) {
            this.observer = observer;
            this.source = source;
        }

        @Override
        public void run() {
            this.source.subscribe(this.observer);
        }
    }
}
