/*
 * Holds the fully qualified name kotlin.suspend as a shared constant.
 */
package com.cymeren.kkiosk

object KotlinSuspendNames {
    val SUSPEND_NAME = FqNameUnsafe("kotlin.suspend")
}
