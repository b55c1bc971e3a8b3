/*
 * Returns a node's parents, or its base's parents when ascend is set; null gives none.
 */
package com.cymeren.kkiosk

class ParentsProvider<N>(val ascend: Boolean) : NeighborsProvider<N> {
    override fun neighbors(o: N): Iterable<N> {
        var node = o as HierarchyNode?
        if (ascend) {
            node = node?.base()
        }
        return (node?.parents() ?: emptyList<N>()) as Iterable<N>
    }
}
