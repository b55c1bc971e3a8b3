/*
 * BaseState subclass with no members of its own, shared through a companion instance.
 */
package com.cymeren.kkiosk

internal class DefaultSentinel : BaseState() {

    companion object {
        val instance = DefaultSentinel()
    }
}
