/*
 * Reads the processor count once when loaded and reads system properties, returning null when a
 * security manager refuses access.
 */
package com.cymeren.kkiosk

@JvmField
internal val AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors()

internal fun getSystemProperty(propertyName: String): String? =
    try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        null
    }
