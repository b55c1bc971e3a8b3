/*
 * Holds one FqNameUnsafe for kotlin.internal.PlatformDependent, exposed to Java as a static field.
 */
package com.cymeren.kkiosk

object PlatformDependentIds {

    @JvmField
    val platformDependentFacadeId = FqNameUnsafe("kotlin.internal.PlatformDependent")
}
