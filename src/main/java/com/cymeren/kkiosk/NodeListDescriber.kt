/*
 * Prints a circular node list, with this object as its head, as text like List{Active}[n1, n2].
 */
package com.cymeren.kkiosk

internal class NodeListDescriber : DefaultPlaceholder(), ListNodeMarker {
    override fun isActive(): Boolean = true

    override fun getList() = this

    fun describeNodes(state: String): String {
        val builder = StringBuilder("List{")
        builder.append(state).append("}[")

        var first = true
        var node = next as LinkedNode
        // The walk starts after the head and stops when it wraps back to it. Only EntryNode
        // instances are printed, separated by commas.
        while (node != this) {
            if (node is EntryNode) {
                if (first) first = false
                else builder.append(", ")
                builder.append(node)
            }

            node = node.nextNode
        }

        builder.append("]")

        return builder.toString()
    }

    override fun toString(): String {
        return if (DebugFlags.isEnabled)
            describeNodes("Active")
        else
            super.toString()
    }
}
