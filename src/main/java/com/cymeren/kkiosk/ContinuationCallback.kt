package com.cymeren.kkiosk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges an ApiCallback to a suspended coroutine: the response resumes it normally, a failure
 * resumes it with the exception.
 */
class ContinuationCallback(continuation: CancellableContinuation<Any?>) : ApiCallback {
    private val continuation: CancellableContinuation<Any?>
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        // A continuation may be resumed only once; a second callback for the same call throws
        // IllegalStateException.
        continuation.resume(response)
    }

    override fun onFailure(call: ApiCall, t: Throwable) {
        continuation.resumeWithException(t)
    }

    init {
        this.continuation = continuation
    }
}
