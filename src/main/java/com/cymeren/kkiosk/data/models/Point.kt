package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One row of the loyalty points ledger: the balance and what was earned, used and expired in the
 * period that ends on [date].
 */
data class Point(
    @SerializedName("PointsBalance") val pointsBalance: Int = 0,
    @SerializedName("PointsEarned") val pointsEarned: Int = 0,
    @SerializedName("PointsUsed") val pointsUsed: Int = 0,
    @SerializedName("PointsExpired") val pointsExpired: Int = 0,
    @SerializedName("Date") val date: Date? = null
) {
    companion object {
        /**
         * All counts are 0 and there is no date, so PointsHistory.fromPoints drops it.
         */
        fun emptyPoint() = Point()
    }
}
