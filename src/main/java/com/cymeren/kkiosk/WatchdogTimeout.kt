package com.cymeren.kkiosk

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Okio と同じような仕組みで読み取りタイムアウトを行う。
 */
open class WatchdogTimeout : SinkTimeout() {

    /** The next node in the watchdog queue, or null. */
    private var next: WatchdogTimeout? = null

    /** If scheduled, this is the time that the watchdog should time this out. */
    private var timeoutAt = 0L

    /**
     * Set only by an enter() that actually queued this node; a second enter() before exit()
     * throws.
     */
    private var inQueue = false

    fun enter() {
        if (inQueue) throw IllegalStateException("Unbalanced enter/exit")

        val timeoutNanos = this.timeoutNanos
        val hasDeadline = hasDeadline

        // Fast-path: just don't allocate a watchdog entry if there's no work to do.
        if (timeoutNanos == 0L && !hasDeadline) return

        inQueue = true
        synchronized(WatchdogTimeout::class.java) {
            // The first scheduled enter, or the first after an idle shutdown, creates a fresh
            // sentinel head and starts a new watchdog thread.
            if (head == null) {
                head = WatchdogTimeout()
                WatchdogThread().start()
            }

            val now = System.nanoTime()
            timeoutAt = when {
                // With both limits set, the earlier wins: a 5 s timeout and a deadline 2 s away
                // give now + 2 s.
                timeoutNanos != 0L && hasDeadline -> now + minOf(timeoutNanos, deadlineNanoTime() - now)
                timeoutNanos != 0L -> now + timeoutNanos
                hasDeadline -> deadlineNanoTime()
                else -> throw AssertionError()
            }

            // Insert us into the linked list sorted by [timeoutAt].
            val aheadOfUs = this.timeoutAt - now
            var prev: WatchdogTimeout = head!!
            while (true) {
                val next = prev.next
                // Offsets from now are compared instead of raw nanoTime values, so ordering
                // survives nanoTime wrap. An equal time goes after existing entries.
                if (next == null || aheadOfUs < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            this.next = prev.next
            prev.next = this

            // Notify the watchdog in case it's asleep waiting for a longer timeout (or no timeout).
            if (prev === head) (WatchdogTimeout::class.java as Object).notify()
        }
    }

    /**
     * Returns true if the timeout occurred.
     */
    fun exit(): Boolean {
        // Also false after an enter() that took the fast path and never queued this node.
        if (!inQueue) return false
        inQueue = false
        synchronized(WatchdogTimeout::class.java) {
            // Unlink this node if it is still queued.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = this.next
                    this.next = null
                    return false
                }
                prev = prev.next
            }
            // Not queued any more: the watchdog has already taken it out.
            return true
        }
    }

    /**
     * Subclasses may return another type; the default is an InterruptedIOException saying timeout,
     * with cause attached when given.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val ioe = InterruptedIOException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /** Called when the timeout has been reached without an exit.  */
    open fun timedOut() {}

    class WatchdogThread : Thread("Okio Watchdog") {
        init {
            // A daemon thread, so pending timeouts never keep the JVM alive.
            isDaemon = true
        }

        override fun run() {
            while (true) {
                try {
                    var timedOut: WatchdogTimeout? = null
                    synchronized(WatchdogTimeout::class.java) {
                        timedOut = takeNext()
                        // The head itself is returned once the queue stayed idle: stop this thread.
                        if (timedOut == head) {
                            head = null
                            return
                        }
                    }
                    // timedOut() runs outside the lock, so a slow callback does not hold up
                    // enter() and exit().
                    timedOut?.timedOut()
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    companion object {
        /**
         * The watchdog thread processes a linked list of pending timeouts, sorted in the order to be
         * triggered. This class synchronizes on WatchdogTimeout.class. This lock guards the queue.
         *
         * Head's 'next' points to the first element of the linked list. The first element is the next
         * node to time out, or null if the queue is empty. The head is null until the watchdog thread
         * is started and also after being idle for [IDLE_TIMEOUT_MILLIS].
         */
        private var head: WatchdogTimeout? = null

        /**
         * After sixty seconds with an empty queue the watchdog thread stops.
         */
        private val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        private val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        @Throws(InterruptedException::class)
        fun takeNext(): WatchdogTimeout? {
            val head = head!!
            val lock = WatchdogTimeout::class.java as Object

            // If the queue is empty, wait up to the idle timeout.
            val next = head.next
            if (next == null) {
                val start = System.nanoTime()
                // wait() can return early on notify or spuriously, so the elapsed time is
                // measured, not assumed.
                lock.wait(IDLE_TIMEOUT_MILLIS)
                return if (head.next == null && System.nanoTime() - start >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos = next.timeoutAt - System.nanoTime()

            // The next timeout is not ready to be triggered. Wait for it.
            if (waitNanos > 0) {
                // Splits the wait into millis plus leftover nanos: 2_500_000 ns waits 2 ms and
                // 500_000 ns.
                lock.wait(waitNanos / 1_000_000L, (waitNanos - (waitNanos / 1_000_000L) * 1_000_000L).toInt())
                // Null makes the thread loop and re-read the queue, which may have changed during
                // the wait.
                return null
            }

            // Remove the next triggered element from the queue, and return it.
            head.next = next.next
            next.next = null
            return next
        }
    }
}
