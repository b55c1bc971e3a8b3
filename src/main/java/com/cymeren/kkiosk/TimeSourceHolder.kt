/*
 * Each markNow call captures System.nanoTime() in a new clock mark tied to NanoClock.
 */
package com.cymeren.kkiosk

object TimeSourceHolder {
    val timeSource: NanoClock = NanoClock
    fun markNow(): ClockMark = AbstractClock.Mark(System.nanoTime(), timeSource, 0.0)

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
