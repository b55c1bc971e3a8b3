/*
 * Sealed set of load states in which only Success reports ready as true.
 */
package com.cymeren.kkiosk

sealed class LoadState(val ready: Boolean) {
    object Idle : LoadState(false)
    class Failure(msg: String) : LoadState(false)
    object Success : LoadState(true)
}
