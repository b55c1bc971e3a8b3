package com.cymeren.kkiosk

/**
 * Represents a generic provider of objects.
 */
interface Provider<T> : () -> T
