/*
 * Gives a type's lower and upper bounds, and compares the type with another.
 */
package com.cymeren.kkiosk

interface TypeCapabilities {
    fun getLowerBound(): SimpleTypeBase

    fun isSameType(other: SimpleTypeBase): Boolean

    fun getUpperBound(): SimpleTypeBase
}
