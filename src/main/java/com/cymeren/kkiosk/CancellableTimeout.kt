/*
 * A scheduled task whose timeout query sends one frame through its writer and then returns -1.
 */
package com.cymeren.kkiosk

class CancellableTimeout(name: String, longPoll: Boolean, taskName: String?, cancelable: Boolean, val callback: ConnectionWriter) :
    ScheduledTask(taskName, cancelable) {
    override fun getTimeoutMillis(): Long {
        callback.sendFrame(false, 2, 0)
        // Runs once and is not rescheduled.
        return -1
    }
}
