/*
 * Wraps a primitive java.lang.Class and maps it to a BuiltinPrimitive by class name. void has no
 * counterpart, so type is null for Void.TYPE.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Type

class ReflectPrimitiveJavaType(override val reflectType: Class<*>) :
    TypeWrapper(), PrimitiveJavaType {
    override fun getJavaType(): Type = reflectType

    override val type: BuiltinPrimitive?
        get() = if (reflectType == Void.TYPE) null else JvmPrimitiveKind.get(
            reflectType.name
        ).builtinPrimitive

}
