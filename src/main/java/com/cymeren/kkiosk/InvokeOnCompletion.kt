/*
 * Job completion node that hands the completion cause, which may be null, straight to its handler.
 */
package com.cymeren.kkiosk

class InvokeOnCompletion(
    job: Job,
    private val handler: UnaryFunction<Throwable?, Unit>
) : JobNode<Job>(job) {
    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    override fun toString() = "InvokeOnCompletion[${KoinHelper.classSimpleName(this)}@${KoinHelper.hexAddress(this)}]"
}
