/*
 * Predicate on reflected methods of one class, returning false for methods to be hidden.
 */
package com.cymeren.kkiosk

import java.lang.reflect.Method

class EnumSyntheticFilter(private val classDescriptor: ReflectClass) : (Method) -> Boolean {
    // Rejects synthetic methods and, for enums, the generated values() and valueOf(String)
    override fun invoke(method: Method): Boolean {
        // The synthetic check comes first, so synthetic methods are hidden for enum and non-enum
        // classes alike.
        return when {
            method.isSynthetic -> false
            !classDescriptor.isEnum -> true
            // Only valueOf taking exactly one String is hidden; an overload such as valueOf(Int)
            // still passes.
            method.name == "valueOf" -> !(arrayOf<Class<*>>(String::class.java) contentEquals method.parameterTypes)
            // Only the no-argument values() is hidden.
            method.name == "values" -> method.parameterTypes.isNotEmpty()
            else -> true
        }
    }

}
