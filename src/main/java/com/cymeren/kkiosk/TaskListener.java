/*
 * Callback with success, failure and completion signals, where success carries a Disposable.
 */
package com.cymeren.kkiosk;

import io.reactivex.disposables.Disposable;

public interface TaskListener {
    void onSuccess(Disposable disposable);

    void onFailure(Throwable error);

    void onComplete();
}
