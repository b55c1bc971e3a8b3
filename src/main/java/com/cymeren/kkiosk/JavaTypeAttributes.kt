/*
 * Immutable value describing how a Java type is used: its usage, flexibility, whether it is an
 * annotation parameter, and an optional upper bound. withFlexibility makes a copy that differs
 * only in flexibility, and equals and hashCode both cover all four fields, so instances work as
 * map keys.
 */
package com.cymeren.kkiosk

class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    private val flexibility: JavaTypeFlexibility,
    val isForAnnotationParameter: Boolean,
    val upperBoundOfTypeParameter: KotlinType?
) {

    /**
     * Returns a new instance; the receiver is left unchanged, and the other three fields are
     * carried over as they are.
     */
    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes {
        return JavaTypeAttributes(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JavaTypeAttributes) return false
        if (howThisTypeIsUsed != other.howThisTypeIsUsed) return false
        if (flexibility != other.flexibility) return false
        if (isForAnnotationParameter != other.isForAnnotationParameter) return false
        // A null bound equals only another null bound.
        if (upperBoundOfTypeParameter != other.upperBoundOfTypeParameter) return false
        return true
    }

    /**
     * Combines the four fields with the usual 31 multiplier, mapping the Boolean to 1 or 0 and a
     * null bound to 0, so objects equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = howThisTypeIsUsed.hashCode()
        result = 31 * result + flexibility.hashCode()
        result = 31 * result + (if (isForAnnotationParameter) 1 else 0)
        result = 31 * result + (upperBoundOfTypeParameter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isForAnnotationParameter=$isForAnnotationParameter, upperBoundOfTypeParameter=$upperBoundOfTypeParameter)"
    }
}
