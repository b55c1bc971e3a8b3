/*
 * Event loop whose thread is the one passed in at construction.
 */
package com.cymeren.kkiosk

internal class ThreadReference(private val thread: Thread) : ScheduledEventLoop() {
    override fun getThread(): Thread {
        return thread
    }
}
