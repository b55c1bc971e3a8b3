/*
 * An execution policy fixed to NON_BLOCKING mode, whose release does nothing.
 */
package com.cymeren.kkiosk

object NonBlockingPolicy : ExecutionPolicy {
    val defaultMode = ExecutionMode.NON_BLOCKING

    override fun mode(): ExecutionMode {
        return ExecutionMode.NON_BLOCKING
    }

    override fun release() {
    }
}
