/*
 * Reads once, at class initialization, whether JVM assertions are enabled for this class.
 */
package com.cymeren.kkiosk

object Assertions {
    @JvmField
    val ASSERTIONS_ENABLED = Assertions::class.java.desiredAssertionStatus()
}
