package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.data.models.AvailableLocales
import com.cymeren.kkiosk.data.models.OfferLikeRequest
import com.cymeren.kkiosk.data.models.PointsData
import com.cymeren.kkiosk.data.models.RecruiteResponse
import com.cymeren.kkiosk.data.models.Section
import com.cymeren.kkiosk.data.models.ShareCouponConfirmationRequest
import com.cymeren.kkiosk.data.models.ShareCouponReservationRequest
import com.cymeren.kkiosk.data.models.ShareCouponReservationResponse
import com.cymeren.kkiosk.data.models.ShareResponse
import com.cymeren.kkiosk.data.models.ShareStampCardRequest
import com.cymeren.kkiosk.data.models.ToggleCouponStateRequest
import com.cymeren.kkiosk.data.models.ToggleCouponStateResponse
import com.cymeren.kkiosk.data.models.UserData
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardResponse
import com.cymeren.kkiosk.data.models.redeem.RedeemRewardsRequest
import com.cymeren.kkiosk.data.models.reward.RewardCategoryData
import com.cymeren.kkiosk.data.models.store.StoreData
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Loyalty back end: user, offers, shares, points, rewards and stores. JSON is PascalCase. Every call
 * carries the RequestSigner headers: Signature = sha256hex(Timestamp + signed values + secret); the
 * signed values of each call are named in its comment, in order.
 */
interface LbApi {

    /** Signed [userId]. */
    @GET("users")
    fun getUser(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Query("UserId") userId: String
    ): Single<UserData>

    /** Signed [UserId of the body]; the body is UserUpdateEntity or UpdateUserFavouritesEntity as JSON. */
    @POST("users/update")
    fun updateUser(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body requestObj: RequestBody
    ): Single<UserData>

    /** Signed []. */
    @GET("languages")
    fun getLanguages(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String
    ): Single<AvailableLocales>

    /** Signed [DeviceId, UserId, DeviceToken, MSN, Language, DeviceType, AppVersion]. */
    @POST("devices")
    fun registerDevice(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body device: Map<String, String>
    ): Completable

    /** Signed [userId, msn]; a friend who is already a member gives an error. */
    @GET("recruits/validate")
    fun validateRecruit(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Query("UserId") userId: String,
        @Query("MSN") msn: String
    ): Single<RecruiteResponse>

    /** Signed [UserId, MSN]; body {"UserId","MSN"}; answers {}. */
    @POST("recruits")
    fun recruit(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body recruit: Map<String, String>
    ): Single<ResponseBody>

    /** Signed [userId]: the sections with the user's activation and like state. */
    @GET("content")
    fun getContent(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Query("UserId") userId: String
    ): Single<ContentResponse>

    /** Signed []: the sections for a guest. */
    @GET("content/preview")
    fun getPreviewContent(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String
    ): Single<ContentResponse>

    /** Signed [UserId, ContentId]. */
    @POST("content/toggle")
    fun toggleCouponState(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: ToggleCouponStateRequest
    ): Single<ToggleCouponStateResponse>

    /** Signed [UserId, contentId]. */
    @POST("content/{contentId}/like")
    fun updateOfferLike(
        @Path("contentId") contentId: Int,
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: OfferLikeRequest
    ): Single<OfferLikeResponse>

    /** Signed [UserId, contentId]. */
    @POST("content/{contentId}/share/reservation")
    fun shareCouponReservation(
        @Path("contentId") contentId: Int,
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: ShareCouponReservationRequest
    ): Single<ShareCouponReservationResponse>

    /** Signed [UserId, reservationRef]. */
    @POST("share/{reservationRef}/confirmation")
    fun shareCouponConfirmation(
        @Path("reservationRef") reservationRef: String,
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: ShareCouponConfirmationRequest
    ): Single<ShareResponse>

    /** Signed [UserId, contentId]. */
    @POST("content/{contentId}/share/stamps")
    fun shareStampCard(
        @Path("contentId") contentId: Int,
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: ShareStampCardRequest
    ): Single<ShareResponse>

    /** Signed [userId]. period "Months" (element 0 = now, with the balance) or "Days" with count days back. */
    @GET("users/{userId}/points")
    fun getPoints(
        @Path("userId") path: String,
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Query("UserId") userId: String,
        @Query("Period") period: String,
        @Query("Count") count: Int? = null
    ): Observable<PointsData>

    /** Signed []. */
    @GET("stores")
    fun getStores(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String
    ): Single<StoreData>

    /** Signed []. categoryIds "1,2", or null for every category. */
    @GET("rewards/categories")
    fun getRewardCategories(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Query("CategoryIds") categoryIds: String?
    ): Single<RewardCategoryData>

    /** Signed [UserId]; too few points answers RejectCode/RejectMessage, success SuccessCode "OK". */
    @POST("rewards/redeem")
    fun redeemRewards(
        @Header(SIGNATURE) signature: String,
        @Header(TIMESTAMP) timestamp: String,
        @Body request: RedeemRewardsRequest
    ): Single<RedeemRewardResponse>

    /** Answer of getContent and getPreviewContent. */
    data class ContentResponse(
        @SerializedName("Sections")
        val sections: List<Section>
    )

    /** Answer of updateOfferLike. */
    data class OfferLikeResponse(
        @SerializedName("ContentId")
        val contentId: Int,
        @SerializedName("ScheduleId")
        val scheduleId: Int,
        @SerializedName("Like")
        val like: Boolean
    )

    companion object Provider {
        const val SIGNATURE = "Signature"
        const val TIMESTAMP = "Timestamp"

        // Non-2xx answers reach the Single, Completable or Observable as an HttpException error.
        // The points Observable emits once and completes.
        internal fun create(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): LbApi {
            // baseUrl must end in "/", or build throws. RequestBody and ResponseBody use
            // Retrofit's built-in handling, and String and primitive bodies use Scalars. The Map
            // bodies and data classes go to converterFactory, because the first factory that
            // accepts a type is used.
            return Retrofit.Builder()
                .baseUrl(ServerUrls.lb)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(LbApi::class.java)
        }
    }
}
