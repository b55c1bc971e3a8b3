package com.cymeren.kkiosk

/**
 * Callers should check hasValueFor before calling getValueFor, which returns a non-null String.
 */
interface ValueProvider {
    fun hasValueFor(key: CacheKey): Boolean
    fun getValueFor(key: CacheKey): String?
    fun getValue(): String
}
