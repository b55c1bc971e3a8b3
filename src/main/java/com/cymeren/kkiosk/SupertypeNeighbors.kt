package com.cymeren.kkiosk

class SupertypeNeighbors<N> : TypeNeighbors<N> {
    companion object {
        @JvmField
        val INSTANCE = SupertypeNeighbors<Any?>()
    }

    override fun getNeighbors(current: N): Iterable<UnwrappedType> {
        // Throws ClassCastException when current is not a ClassifierNode.
        val descriptor: ClassifierDescriptor = current as ClassifierNode
        // Supertypes of the descriptor's type constructor, mapped lazily
        return descriptor.let {
            // The map runs again on each iteration of the returned Iterable.
            it.getTypeConstructor().getSupertypes().asSequence().map(TypeMappers.identity).asIterable()
        }
    }
}
