/*
 * Describes one stack frame and links to the caller's frame, or null when there is none.
 */
package com.cymeren.kkiosk

interface StackFrameInfo {
    val stackTraceElement: StackTraceElement
    val callerFrame: StackFrameInfo?
}
