/*
 * Supplies a user's points from a local cache and a signed network API as RxJava streams. Both
 * network paths read the user id from preferences and sign the request over a timestamp and that
 * id. When no id is stored, they return UserNotAuthenticatedException as an error stream.
 * fetchPoints writes the latest fetched point back to the cache, and getPoint reads it
 * synchronously.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.Single
import android.security.keystore.UserNotAuthenticatedException
import com.cymeren.kkiosk.data.models.Point
import com.cymeren.kkiosk.data.models.PointsData
import com.cymeren.kkiosk.data.models.PointsHistory
import com.cymeren.kkiosk.network.LbApi
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.ceil

interface PointsRepository{

    fun fetchPoints(history: Boolean): Observable<Point>

    fun getPointsHistory(): Single<PointsHistory>

    fun getPoint(): Point

    class PointsRepositoryImpl(
        private val lbApi:             LbApi,
        private val preferenceManager: PreferenceManager,
        private val requestUtils:      RequestSigner
    ):PointsRepository {
        override fun fetchPoints(isHistory: Boolean): Observable<Point> {
            val userId = preferenceManager.getUserId()
            // The error is returned as a stream rather than thrown, so subscribers receive it
            // through onError.
            if(userId == null) return Observable.error(UserNotAuthenticatedException())
            else {
                val cachedPoint = preferenceManager.getCachedPoint() ?: Point.Companion.emptyPoint()
                val requests: MutableList<Observable<Point>> = mutableListOf()

                // History callers get the cached or empty point first, before any network result
                // arrives.
                if(isHistory) requests.add(Observable.just(cachedPoint))
                // Offline, no request is added; with isHistory false the merged list is empty and
                // the stream completes without items.
                if(requestUtils.isNetworkAvailable()){
                    val timestamp   = requestUtils.currentTimestamp()

                    val hash        = requestUtils.computeSignature(timestamp, Extensions.singletonList(userId))

                    val points = lbApi.getPoints(userId, hash, timestamp, userId, "Months").map{
                        // Only the first point of the response is kept and cached; an empty list
                        // makes this throw, which the fallback below turns into an empty point.
                        val point = it.points[0]
                        preferenceManager.saveCachedPoint(point)
                        point
                    }
                    // Any network or mapping error yields an empty point, so the merged stream
                    // does not fail on it.
                    val request = Extensions.applySchedulers(points).onErrorReturnItem(Point.Companion.emptyPoint())
                    requests.add(request)
                }
                return Observable.merge(requests)
            }
        }

        override fun getPointsHistory(): Single<PointsHistory> {
            val userId = preferenceManager.getUserId()
            if(userId == null) return Single.error(UserNotAuthenticatedException())
            else{
                val timestamp   = requestUtils.currentTimestamp()
                val hash        = requestUtils.computeSignature(timestamp, Extensions.singletonList(userId))
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.YEAR,              2019)
                    set(Calendar.MONTH,             Calendar.DECEMBER)
                    set(Calendar.DAY_OF_MONTH,      1)
                    set(Calendar.MINUTE,            0)
                    set(Calendar.SECOND,            0)
                    set(Calendar.MILLISECOND,       0)
                }
                val endCalendar = Calendar.getInstance()
                val diffMillis = abs(endCalendar.timeInMillis - calendar.timeInMillis)
                // Rounds the elapsed span up to whole days; for example, 36 hours gives 129600000
                // / 86400000 = 1.5, which ceil turns into 2.
                val diffDays = ceil(diffMillis.toDouble() / 86400000L).toInt()
                val points = lbApi.getPoints(userId, hash, timestamp, userId, "Days", diffDays).map(PointsHistoryMapper)
                // singleOrError signals an error if the API stream emits no item or more than one.
                return Extensions.applySchedulers(points).singleOrError()
            }
        }

        object PointsHistoryMapper: Function<PointsData, PointsHistory> {
            override fun apply(t: PointsData): PointsHistory {
                return PointsHistory.Companion.fromPoints(t.points)
            }
        }

        override fun getPoint(): Point {
            return preferenceManager.getCachedPoint() ?: Point.Companion.emptyPoint()
        }
    }
}
