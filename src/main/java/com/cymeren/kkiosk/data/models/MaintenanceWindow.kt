package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The remote-config `maintenance` value: a window with optional start and end. Without dates it
 * follows `active`.
 */
data class MaintenanceWindow(
    @SerializedName("active") val active: Boolean = true,
    @SerializedName("start") val start: Date? = null,
    @SerializedName("end") val end: Date? = null
) {
    /**
     * The start is inclusive and the end exclusive: a window from 10:00 to 12:00 is active from
     * 10:00 until just before 12:00.
     */
    fun isActive(now: Date = Date()): Boolean =
        active && (start == null || !now.before(start)) && (end == null || now.before(end))
}
