package com.cymeren.kkiosk;

import io.reactivex.rxjava3.exceptions.CompositeException;

/**
 * On the first error, subscribes to a fallback source chosen by resumeFunction and keeps feeding
 * the same downstream.
 */
public final class ResumeOnErrorSource<T> extends ForwardingSingleObserver<T, T> {
    public final Mapper<? super Throwable, ? extends OnSubscribe<? extends T>> resumeFunction;

    public ResumeOnErrorSource(OnSubscribe<T> onSubscribe, Mapper<? super Throwable, ? extends OnSubscribe<? extends T>> function) {
        super(onSubscribe);
        this.resumeFunction = function;
    }

    @Override
    public void subscribeActual(ObservableObserver<? super T> observableObserver) {
        OnErrorResumeNextObserver<T> onErrorResumeNextObserver = new OnErrorResumeNextObserver<>(observableObserver, this.resumeFunction);
        // Downstream holds the serial handle, so disposing it also cancels the fallback after a
        // switch.
        observableObserver.onSubscribe(onErrorResumeNextObserver.sequentialDisposable);
        this.source.subscribe(onErrorResumeNextObserver);
    }

    public static final class OnErrorResumeNextObserver<T> implements ObservableObserver<T> {
        public final ObservableObserver<? super T> downstream;
        public boolean completed;
        public boolean resumed;
        public final Mapper<? super Throwable, ? extends OnSubscribe<? extends T>> resumeFunction;
        public final SerialHandle sequentialDisposable;

        public OnErrorResumeNextObserver(ObservableObserver<? super T> observableObserver, Mapper<? super Throwable, ? extends OnSubscribe<? extends T>> function) {
            this.downstream = observableObserver;
            this.resumeFunction = function;
            this.sequentialDisposable = new SerialHandle();
        }

        @Override
        public void onSubscribe(DisposeHandle handle) {
            SerialHandle sequentialDisposable = this.sequentialDisposable;
            if (sequentialDisposable != null) {
                // Each new upstream, first the original and then the fallback, replaces the
                // previous handle in the same serial handle.
                HandleSupport.replace(sequentialDisposable, handle);
            } else {
                throw null;
            }
        }

        @Override
        public void onError(Throwable error) {
            // resumed is set before the fallback subscribes, so an error from the fallback goes
            // downstream instead of resuming again; there is at most one switch. Errors after
            // completion go to the error reporter.
            if (this.resumed) {
                if (this.completed) {
                    AppExtensions.reportError(error);
                    return;
                } else {
                    this.downstream.onError(error);
                    return;
                }
            } else {
                this.resumed = true;
                OnSubscribe<? extends T> singleSource;
                try {
                    singleSource = resumeFunction.apply(error);
                } catch (Throwable mapperError) {
                    AppExtensions.throwIfFatal(mapperError);
                    this.downstream.onError(new CompositeException(error, mapperError));
                    return;
                }
                // A null fallback becomes a NullPointerException whose cause is the original
                // error.
                if (singleSource == null) {
                    NullPointerException nullPointerException = new NullPointerException("Observable is null");
                    nullPointerException.initCause(error);
                    this.downstream.onError(nullPointerException);
                    return;
                }
                singleSource.subscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (this.completed) {
                return;
            }
            this.completed = true;
            // Completion also sets resumed, so a later error is never routed into a fallback.
            this.resumed = true;
            this.downstream.onComplete();
        }

        @Override
        public void onNext(T value) {
            // Values arriving after completion are dropped.
            if (!this.completed) {
                this.downstream.onNext(value);
            }
        }
    }
}
