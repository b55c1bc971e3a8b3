/*
 * Declares the Retrofit endpoints for reading and updating the user profile, both returning RxJava
 * Singles. It also builds the implementation against ServerUrls.valora with the caller's OkHttp
 * client.
 */
package com.cymeren.kkiosk.network

import io.reactivex.Single
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ValoraApi {

    @GET("GetUserInfo")
    @Headers("Accept: application/json", BEARER_AUTH_TOKEN)
    fun getProfile(): Single<UserProfileRespose>

    /**
     * The masterConsent=true query parameter is sent with every update.
     */
    @POST("UpdateUser?masterConsent=true")
    @Headers(
        "Content-Type: application/json; charset=UTF-8",
        "Accept: application/json",
        BEARER_AUTH_TOKEN
    )
    fun updateProfile(@Body updateProfileData : RequestBody) : Single<UserProfileRespose>

    companion object Provider {
        // Retrofit does not substitute braces in @Headers values, so this header reaches the
        // OkHttp client exactly as written.
        const val BEARER_AUTH_TOKEN = "Authorization: {auth_token}"

        internal fun create(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): ValoraApi {
            return Retrofit.Builder()
                    .baseUrl(ServerUrls.valora)
                    .client(okHttpClient)
                    .addConverterFactory(converterFactory)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ValoraApi::class.java)
        }
    }
}
