/*
 * Identifies an array type by its element type and nesting depth, with value equality and a
 * readable nested form.
 */
package com.cymeren.kkiosk

class ArrayTypeKey(val elementType: TypeId?, val dimensions: Int) {

    /**
     * With dimensions 2 and element X this builds kotlin/Array<kotlin/Array<X>>; zero dimensions
     * gives the element alone, and a null element prints as null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        for (i in 0 until dimensions) {
            builder.append("kotlin/Array<")
        }
        builder.append(elementType)
        for (i in 0 until dimensions) {
            builder.append(">")
        }
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayTypeKey) return false

        if (elementType != other.elementType) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal keys hash alike; a null element contributes 0.
     */
    override fun hashCode(): Int {
        var result = elementType?.hashCode() ?: 0
        result = 31 * result + dimensions
        return result
    }
}
