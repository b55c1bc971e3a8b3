package com.cymeren.kkiosk

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

interface Job : CoroutineContext.Element {
    /**
     * Using the companion as the key lets callers write context[Job] to fetch this element.
     */
    companion object Key : CoroutineContext.Key<Job> {
        init {
            // Touches the exception handler key so it is initialised along with this one.
            CoroutineExceptionHandler.Key
        }
    }

    public fun start(): Boolean

    public val isActive: Boolean

    public fun getCancellationException(): CancellationException

    public fun invokeOnCompletion(
        onCancelling: Boolean, invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): Cancelable
}
