/*
 * Declares a ValueType fixed to Integer values, adding no members.
 */
package com.cymeren.kkiosk;

public interface IntegerValueType extends ValueType<Integer> {
}
