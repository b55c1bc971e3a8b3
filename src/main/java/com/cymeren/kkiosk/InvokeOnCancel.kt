/*
 * Adapts a one-argument function into a CancelHandler that hands it the cancellation cause, which
 * may be null.
 */
package com.cymeren.kkiosk

class InvokeOnCancel(
    private val handler: UnaryFunction<Throwable?, Unit>
) : CancelHandler() {

    override fun invoke(cause: Throwable?) = handler.invoke(cause)

    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@$hexAddress]"
}
