/*
 * Two-argument predicate, true only when the arguments equal the stored pair's first and second
 * descriptors, in that order.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

class PairMatcher(val bounds: DescriptorPair) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        val firstDescriptor = first as DeclarationDescriptor?
        val secondDescriptor = second as DeclarationDescriptor?
        return firstDescriptor == bounds.first && secondDescriptor == bounds.second
    }
}
