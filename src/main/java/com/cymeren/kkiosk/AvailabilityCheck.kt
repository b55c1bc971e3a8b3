package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object AvailabilityCheck : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    fun matches(xw: ReflectTypeRef?): Boolean {
        val bx = xw as? ExtendedNode
        // True only for an ExtendedNode that has a target and is not excluded; null or any other
        // type gives false.
        return bx != null && bx.target() != null && !bx.isExcluded()
    }

    override fun invoke(p: Any?): Any? {
        return matches(p as ReflectTypeRef?)
    }
}
