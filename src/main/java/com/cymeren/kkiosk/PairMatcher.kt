package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class PairMatcher(val bounds: DescriptorPair) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts throw for non-descriptors; a null argument matches only a null bound.
        val tm = p1 as DeclarationDescriptor?
        val tm1 = p2 as DeclarationDescriptor?
        return tm == bounds.first && tm1 == bounds.second
    }
}
