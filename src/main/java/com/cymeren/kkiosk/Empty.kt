/*
 * Incomplete state without a node list; its text reads Active or New.
 */
package com.cymeren.kkiosk

class Empty(override val isActive: Boolean) : IncompleteState {
    override val nodeList: NodeList?
        get() = null

    override fun toString() = "Empty{" + (if (isActive) "Active" else "New") + '}'
}
