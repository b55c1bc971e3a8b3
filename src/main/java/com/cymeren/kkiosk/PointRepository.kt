/*
 * Point data access. The interface declares the calls, and the nested implementation passes each
 * one straight to a PointsRepository data source.
 */
package com.cymeren.kkiosk

import io.reactivex.Single
import io.reactivex.Observable
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.PointsHistory

interface PointRepository {

    fun getPoint(): Point?

    fun getPointsHistory(): Single<PointsHistory>

    fun observePoint(forceRefresh: Boolean): Observable<Point>

    /** The name the rewards screens use. */
    fun getCurrentPoints(forceRefresh: Boolean) = observePoint(forceRefresh)

    class PointRepositoryImpl(val pointDataSource: PointsRepository) : PointRepository {

        override fun getPoint(): Point? = pointDataSource.getPoint()

        override fun getPointsHistory(): Single<PointsHistory> = pointDataSource.getPointsHistory()

        // Calls fetchPoints with forceRefresh unchanged. getCurrentPoints also ends up here
        // through its default body.
        override fun observePoint(forceRefresh: Boolean): Observable<Point> = pointDataSource.fetchPoints(forceRefresh)
    }
}
