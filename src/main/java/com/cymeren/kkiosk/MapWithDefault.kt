/*
 * Read-only map with an extra lookup, getOrImplicitDefault, that returns a V for a key.
 */
package com.cymeren.kkiosk

interface MapWithDefault<K, out V> : Map<K, V> {
    fun getOrImplicitDefault(key: K): V
}
