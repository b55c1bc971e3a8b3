/*
 * Predicate that accepts only extended nodes that have a target and are not excluded; invoke
 * returns the Boolean answer.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object AvailabilityCheck : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    fun matches(typeRef: ReflectTypeRef?): Boolean {
        val node = typeRef as? ExtendedNode
        return node != null && node.target() != null && !node.isExcluded()
    }

    override fun invoke(value: Any?): Any? {
        return matches(value as ReflectTypeRef?)
    }
}
