package com.cymeren.kkiosk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bridges a Retrofit Callback to a suspended coroutine: the response resumes it normally, a failure
 * resumes it with the exception.
 */
class ContinuationCallback(continuation: CancellableContinuation<Any?>) : Callback<Any?> {
    private val continuation: CancellableContinuation<Any?>
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // A continuation may be resumed only once; a second callback for the same call throws
        // IllegalStateException.
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    init {
        this.continuation = continuation
    }
}
