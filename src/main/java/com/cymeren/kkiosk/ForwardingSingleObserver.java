package com.cymeren.kkiosk;

/**
 * Keeps the source passed in for subclasses.
 */
public abstract class ForwardingSingleObserver extends j84 {
    public final OnSubscribe source;

    public ForwardingSingleObserver(OnSubscribe source) {
        this.source = source;
    }
}
