package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

object IteratorProvider : Lambda(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // Throws ClassCastException for anything that is not an ItemSequence.
        val sequence = p as ItemSequence<*>
        return sequence.iterator()
    }
}
