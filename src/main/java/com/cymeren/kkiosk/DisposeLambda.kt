/*
 * Function that disposes the owner's disposable, read at call time, when invoked.
 */
package com.cymeren.kkiosk

class DisposeLambda(
    private val owner: DisposableHolder
) : () -> Unit {
    override operator fun invoke() {
        owner.disposable.dispose()
    }
}
