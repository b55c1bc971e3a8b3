/*
 * Declares an empty interface with no methods.
 */
package com.cymeren.kkiosk;

public interface MarkerInterface3 {
}
