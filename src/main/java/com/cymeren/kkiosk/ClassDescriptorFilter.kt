/*
 * Keeps a candidate only when NodeCheck matches it and NodeResolver resolves it to non-null.
 */
package com.cymeren.kkiosk

val ClassDescriptorFilter = { node: CandidateDescriptor ->
    when {
        NodeCheck.matches(node) -> NodeResolver.resolve(node) != null
        else -> false
    }
}
