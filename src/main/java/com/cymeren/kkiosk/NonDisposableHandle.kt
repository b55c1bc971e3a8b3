/*
 * Shared Cancelable whose cancel does nothing, for callers that need a handle.
 */
package com.cymeren.kkiosk

object NonDisposableHandle : Cancelable {
    override fun cancel() {}
    override fun toString(): String = "NonDisposableHandle"
}
