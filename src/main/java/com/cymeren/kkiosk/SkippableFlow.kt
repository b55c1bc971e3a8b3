/*
 * Sequence that also offers skip, which returns a sequence for a given count.
 */
package com.cymeren.kkiosk

public interface SkippableFlow<out T> : Sequence<T> {

    public fun skip(count: Int): Sequence<T>

}
