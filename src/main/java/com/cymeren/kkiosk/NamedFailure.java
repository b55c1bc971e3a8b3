/*
 * A FailureBase subclass with a single-string constructor.
 */
package com.cymeren.kkiosk;

public class NamedFailure extends FailureBase {
    public NamedFailure(String str) {
    }
}
