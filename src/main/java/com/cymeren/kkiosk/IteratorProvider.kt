package com.cymeren.kkiosk

import kotlin.sequences.Sequence as ItemSequence

import kotlin.jvm.internal.Lambda

object IteratorProvider : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // Throws ClassCastException for anything that is not an ItemSequence.
        val sequence = p as ItemSequence<*>
        return sequence.iterator()
    }
}
