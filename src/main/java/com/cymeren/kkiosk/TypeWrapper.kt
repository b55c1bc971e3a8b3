/*
 * Wraps a reflected Java Type so that two wrappers are equal, and hash alike, exactly when their
 * underlying types are equal, whatever wrapper subclass each one is. fromType chooses the subclass
 * by testing the type in a fixed order.
 */
package com.cymeren.kkiosk

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Wrapper around a reflected Java [Type].
 */
abstract class TypeWrapper : ReflectTypeRef {

    /**
     * Returns underlying Java [Type] representation of this receiver.
     */
    abstract fun getJavaType(): Type

    override fun equals(other: Any?): Boolean {
        return other is TypeWrapper && getJavaType() == other.getJavaType()
    }

    override fun hashCode(): Int {
        return getJavaType().hashCode()
    }

    override fun toString(): String {
        return javaClass.name + ": " + getJavaType()
    }

    companion object {

        /**
         * Converts an instance of [java.lang.reflect.Type] to [TypeWrapper]
         */
        @JvmStatic
        fun fromType(type: Type): TypeWrapper {
            if (type is Class<*> && type.isPrimitive) {
                return ReflectJavaClass(type)
            }

            // Arrays are tested after primitives; for example, int[].class or a generic T[]
            // becomes ReflectArrayType.
            if (type is GenericArrayType || type is Class<*> && type.isArray) {
                return ReflectArrayType(type)
            }

            // Anything else, such as the plain String class or a parameterized List<String>, falls
            // through to ReflectClassType.
            return if (type is WildcardType) {
                ReflectWildcardType(type)
            } else ReflectClassType(type)

        }
    }
}
