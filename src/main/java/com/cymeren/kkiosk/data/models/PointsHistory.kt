package com.cymeren.kkiosk.data.models

/**
 * The points history as rows, newest first: each day's earned, used and expired points, zero rows
 * left out.
 */
data class PointsHistory(val transactions: List<PointsTransaction>) {
    companion object {
        /**
         * Undated points are dropped first, which is what makes the non-null assert below hold.
         */
        fun fromPoints(points: List<Point>): PointsHistory =
            PointsHistory(
                points.filter { it.date != null }
                    .sortedByDescending { it.date }
                    .flatMap { point ->
                        val date = point.date!!
                        // Each dated point becomes three rows, always in the order Earned, Used,
                        // Expired. Rows for which isZero holds are removed afterwards.
                        listOf(
                            PointsTransaction.Earned(date, point.pointsEarned),
                            PointsTransaction.Used(date, point.pointsUsed),
                            PointsTransaction.Expired(date, point.pointsExpired)
                        )
                    }
                    .filterNot { it.isZero() }
            )
    }
}
