package com.cymeren.kkiosk

abstract class TaskLoop : TaskDispatcher() {
    // Use count of this loop; each unconfined use counts as 1 shl 32
    var useCount = 0L

    // Set by any use that is not unconfined; the loop shuts down once the count drops to zero
    var shutdownRequested = false

    fun incrementUseCount(unconfined: Boolean) {
        // An unconfined use adds 2^32, so the high bits count unconfined uses and the low bits
        // count the rest. For example, two unconfined plus three others gives 8589934595.
        useCount += getUseCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= getUseCountDelta(unconfined)
        // Shutdown is only considered once no use of either kind remains.
        if (useCount > 0) return
        if (DebugFlags.assertionsEnabled && useCount != 0L) throw AssertionError()
        if (shutdownRequested) shutdown()
    }

    val isUnconfinedLoopActive: Boolean
        get() = useCount >= getUseCountDelta(true)

    // Runs the next queued unconfined task, if any
    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    protected open fun shutdown() {}

    /**
     * Created lazily on the first enqueue and null until then.
     */
    internal var unconfinedQueue: CircularBuffer<Task<*>>? = null

    public fun enqueueUnconfined(task: Task<*>) {
        (unconfinedQueue ?: CircularBuffer<Task<*>>().also { unconfinedQueue = it }).addLast(task)
    }

    fun getUseCountDelta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L
}
