/*
 * Single-argument function whose apply may throw any Throwable, checked or not.
 */
package com.cymeren.kkiosk;

@FunctionalInterface
public interface Function<T, R> {
    R apply(T value) throws Throwable;
}
