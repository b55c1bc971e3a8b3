package com.cymeren.kkiosk

class SupertypeNeighbors<N> : tc5<N> {
    companion object {
        @JvmField
        val INSTANCE = SupertypeNeighbors<Any?>()
    }

    override fun a(current: N): Iterable<d95> {
        // Throws ClassCastException when current is not an nm4.
        val descriptor: qm4 = current as nm4
        // Supertypes of the descriptor's type constructor, mapped lazily
        return descriptor.let {
            // The map runs again on each iteration of the returned Iterable.
            it.n().f().asSequence().map(kv4.g).asIterable()
        }
    }
}
