/*
 * On each subscription, passes the shared NoOpAction disposable to the observer's onSuccess and
 * then reports the stored error through onFailure.
 */
package com.cymeren.kkiosk;

public final class FailedSingle extends CompletionSource {
    public final Throwable error;

    public FailedSingle(Throwable error) {
        this.error = error;
    }

    @Override
    public void subscribeActual(TaskListener observer) {
        Throwable ex = this.error;
        observer.onSuccess(NoOpAction.INSTANCE);
        observer.onFailure(ex);
    }
}
