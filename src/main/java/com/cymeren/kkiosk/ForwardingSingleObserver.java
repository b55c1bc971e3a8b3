/*
 * Abstract Observable that keeps the upstream ObservableSource given at construction in a public
 * final field.
 */
package com.cymeren.kkiosk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class ForwardingSingleObserver extends Observable {
    public final ObservableSource source;

    public ForwardingSingleObserver(ObservableSource source) {
        this.source = source;
    }
}
