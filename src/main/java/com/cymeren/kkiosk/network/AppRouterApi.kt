package com.cymeren.kkiosk.network

import com.cymeren.kkiosk.data.models.remote.auth.LoginFinalizeResponse
import com.cymeren.kkiosk.data.models.remote.auth.LoginInitResponse
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Sign-in service: phone number, SMS code, session; and the OAuth token URL. Bodies are JSON sent as
 * text/plain (built by AuthRepository); errors come as {"status","futurestoreErrorCode"}.
 */
interface AppRouterApi {

    /** {"username":phone} -> tokens for loginFinalize; sends the SMS code. 50001 = register first. */
    @POST("loginInit")
    fun loginInit(@Body body: RequestBody): Single<LoginInitResponse>

    /** {"username":phone} with the device locale as Accept-Language -> the new account. */
    @POST("register")
    fun register(@Header("Accept-Language") language: String, @Body body: RequestBody): Single<UserProfileRespose>

    /** {code,cookieId,gigyaAssertion,phvToken,regToken,username} -> encodedPassword for loginPerform. */
    @POST("loginFinalize")
    fun loginFinalize(@Body body: RequestBody): Single<LoginFinalizeResponse>

    /** {username,password} -> uid, profile and sessionInfo.sessionToken. */
    @POST("loginPerform")
    fun loginPerform(@Body body: RequestBody): Single<UserProfileRespose>

    /** Form grant_type=authorization_code&code=…&client_id=… to the token URL. */
    @POST
    fun getToken(@Url url: String, @Body body: RequestBody): Single<Token>

    /** Form grant_type=refresh_token&refresh_token=…&client_id=… to the token URL. */
    @POST
    fun refreshToken(@Url url: String, @Body body: RequestBody): Single<Token>

    /**
     * Each call of create builds a new Retrofit instance on the given client.
     */
    companion object Provider {
        internal fun create(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): AppRouterApi {
            // baseUrl must end in "/", or build throws. Relative paths such as loginInit resolve
            // against it, while @Url calls replace it. Scalars comes first, so String and
            // primitive bodies go as plain text. Every other type falls through to
            // converterFactory.
            return Retrofit.Builder()
                .baseUrl(ServerUrls.appRouter)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(AppRouterApi::class.java)
        }
    }
}
