package com.cymeren.kkiosk

class ParentsProvider<N>(val ascend: Boolean) : NeighborsProvider<N> {
    override fun neighbors(o: N): Iterable<N> {
        var km = o as HierarchyNode?
        if (ascend) {
            km = km?.base()
        }
        return (km?.parents() ?: emptyList<N>()) as Iterable<N>
    }
}
