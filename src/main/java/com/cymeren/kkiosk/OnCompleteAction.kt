/*
 * Adapts a Kotlin lambda to an Rx Action; run invokes it.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Action

class OnCompleteAction(private val action: () -> Unit) : Action {
    override fun run() {
        action.invoke()
    }
}
