/*
 * Links a finished Task to a CompletableTask. onComplete hands this object and the task to a
 * CompletionRunnable on the given executor. setResult, setException and onSetCancelled pass
 * outcomes straight on to taskSource.
 */
package com.cymeren.kkiosk;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements CancelListener, FailureListener, ResultListener<TContinuationResult>, TaskSource<TResult> {
    public final Executor executor;
    public final TaskContinuation<TResult, TContinuationResult> continuation;
    public final CompletableTask<TContinuationResult> taskSource;

    public ContinuationTask(Executor executor, TaskContinuation<TResult, TContinuationResult> continuation, CompletableTask<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void onCanceled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onSetCancelled() {
        // Cancellation is carried forward by marking taskSource canceled.
        this.taskSource.setCanceled();
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // The continuation does not run on the calling thread; the executor decides where
        // CompletionRunnable runs.
        this.executor.execute(new CompletionRunnable(this,task));
    }

    @Override
    public final void setResult(TContinuationResult result) {
        this.taskSource.setResult(result);
    }

    @Override
    public final void setException(Exception exception) {
        this.taskSource.setException(exception);
    }
}
