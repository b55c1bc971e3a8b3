/*
 * Wraps a Java class as a JavaClassContainer. Two wrappers are equal when their classes match, and
 * toString notes that Kotlin reflection is unavailable.
 */
package com.cymeren.kkiosk

class UnavailableReflectionClass(
    val jClass: Class<*>,
    moduleName: String
) : JavaClassContainer {

    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?): Boolean =
        other is UnavailableReflectionClass && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

}
