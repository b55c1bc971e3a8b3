/*
 * Models a points entry as one of three sealed kinds, each with a timestamp and a point count.
 */
package com.cymeren.kkiosk.data.models

import java.util.Date

sealed class PointsTransaction {
    abstract val timestamp: Date
    abstract val points: Int

    data class Earned(override val timestamp: Date, override val points: Int) : PointsTransaction()
    data class Used(override val timestamp: Date, override val points: Int) : PointsTransaction()
    data class Expired(override val timestamp: Date, override val points: Int) : PointsTransaction()

    /**
     * Checks only the count, so an entry of any kind with 0 points matches.
     */
    fun isZero(): Boolean {
        return points == 0
    }
}
