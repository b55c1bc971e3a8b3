package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object IteratorProvider : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // Throws ClassCastException for anything that is not a Sequence.
        val sequence = p as Sequence<*>
        return sequence.iterator()
    }
}
