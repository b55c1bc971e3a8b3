/*
 * Singleton predicate that accepts an int exactly when ErrorCode.valueMap maps that number to a
 * value.
 */
package com.cymeren.kkiosk;

public final class ErrorCodePredicate implements CodePredicate {
    public static final CodePredicate INSTANCE = new ErrorCodePredicate();

    @Override
    public final boolean test(int i) {
        return ErrorCode.valueMap.forNumber(i) != null;
    }
}
