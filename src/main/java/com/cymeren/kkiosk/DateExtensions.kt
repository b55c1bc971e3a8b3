/*
 * Converts a Date into a new Calendar set to that instant, in the default time zone.
 */
package com.cymeren.kkiosk

import java.util.Calendar
import java.util.Date

fun Date.asCalendar(): Calendar {
    return Calendar.getInstance().apply {
        time = this@asCalendar
    }
}
