/*
 * Maps a string to an object of unspecified type.
 */
package com.cymeren.kkiosk;

public interface Resolver {
    Object resolve(String str);
}
