/*
 * Declares the authentication operations and an implementation that calls AppRouterApi and keeps
 * tokens in SecureDataSource. The login calls (initLogin, performLogin, finalizeLogin, register)
 * serialize a request object with Gson into a text/plain body and return the API's Single as it
 * is. The token calls build a form-encoded body. exchangeCode sends an authorization code, and
 * refreshToken sends the stored refresh token. Both store the received token through saveToken
 * before passing it on. getAccessToken reads back what saveToken wrote, so it has something to
 * return only after a token has been saved.
 */
package com.cymeren.kkiosk

import io.reactivex.Single
import com.google.gson.Gson
import android.net.Uri
import android.text.TextUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.cymeren.kkiosk.data.models.remote.auth.LoginFinalizeRequest
import com.cymeren.kkiosk.data.models.remote.auth.LoginFinalizeResponse
import com.cymeren.kkiosk.data.models.remote.auth.LoginInitRequest
import com.cymeren.kkiosk.data.models.remote.auth.LoginInitResponse
import com.cymeren.kkiosk.data.models.remote.auth.LoginPerformRequest
import com.cymeren.kkiosk.data.models.remote.auth.Token
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import com.cymeren.kkiosk.network.AppRouterApi
import com.cymeren.kkiosk.network.ServerUrls
import java.util.Locale

interface AuthRepository {
    fun saveToken(token: Token): Token?
    fun getAccessToken(): String?
    fun exchangeCode(code: String): Single<Token>
    /**
     * Unlike the other operations, this one is synchronous and returns a Token directly instead of
     * a Single.
     */
    fun refreshToken(): Token
    fun register(phone: String): Single<UserProfileRespose>
    fun performLogin(loginPerformRequest: LoginPerformRequest): Single<UserProfileRespose>
    fun finalizeLogin(loginFinalizeRequest: LoginFinalizeRequest): Single<LoginFinalizeResponse>
    fun initLogin(phone: String): Single<LoginInitResponse>

    class AuthRepositoryImpl(
        private val appRouterApi: AppRouterApi,
        private val secureDataSource: SecureDataSource,
        private val gson: Gson
    ) : AuthRepository {

        // Writes the access and refresh tokens under the keys that getAccessToken and
        // buildRequestBody read back. It always returns the token it was given, so the nullable
        // return type never yields null here.
        override fun saveToken(token: Token): Token? {
            secureDataSource.put(
                "token_key",
                token.accessToken
            )
            secureDataSource.put(
                "refresh_token_key",
                token.refreshToken
            )

            return token
        }

        override fun getAccessToken(): String? = secureDataSource.get("token_key")


        // Builds the token endpoint from ServerUrls.tokenUrl with a redirect_uri query parameter
        // added; Uri.Builder percent-encodes the parameter value.
        fun buildTokenUrl(): String = Uri.parse(ServerUrls.tokenUrl)
            .buildUpon()
            .appendQueryParameter("redirect_uri", "https://auth-service.example")
            .toString()

        // Form body for an authorization code grant, or a refresh token grant when no code is given
        fun buildRequestBody(code: String?): String = StringBuilder()
            .apply {
                // TextUtils.isEmpty is true for both null and an empty string, so exchangeCode
                // with "" also takes the refresh branch. For code "abc" the body starts with
                // grant_type=authorization_code&code=abc, and every body ends with the client_id
                // pair.
                if (!TextUtils.isEmpty(code)) {
                    append("grant_type=authorization_code")
                    append("&code=")
                    append(code)
                } else {
                    append("grant_type=refresh_token")
                    append("&refresh_token=")
                    // Reads the refresh token stored by the last saveToken call, so a refresh
                    // depends on an earlier successful exchangeCode or refresh.
                    append(secureDataSource.get("refresh_token_key"))
                }
                append("&client_id=")
                append("YOUR_CLIENT_ID")
            }
            .toString()

        override fun exchangeCode(code: String): Single<Token> {
            return appRouterApi.getToken(
                buildTokenUrl(),
                buildRequestBody(code).toRequestBody("application/x-www-form-urlencoded".toMediaType())
            )
                .map {
                    // Storing inside map means the token is saved only when the request succeeds,
                    // and before subscribers receive it.
                    saveToken(it)
                    it
                }
        }


        // The request object is serialized with Gson and sent as a text/plain body, the same
        // encoding that initLogin, register and performLogin use.
        override fun finalizeLogin(loginFinalizeRequest: LoginFinalizeRequest): Single<LoginFinalizeResponse> {
            return appRouterApi.loginFinalize(
                gson.toJson(loginFinalizeRequest)
                    .toRequestBody("text/plain".toMediaType())
            )
        }

        override fun initLogin(phone: String): Single<LoginInitResponse> {
            return appRouterApi.loginInit(
                gson.toJson(LoginInitRequest(phone))
                    .toRequestBody("text/plain".toMediaType())
            )
        }

        // Blocks the calling thread until the request finishes. Any error, including one thrown
        // while saving, is replaced by an empty Token(), so callers detect failure from the
        // returned value rather than from an exception.
        override fun refreshToken(): Token {
            return appRouterApi.refreshToken(
                buildTokenUrl(),
                buildRequestBody(null).toRequestBody("application/x-www-form-urlencoded".toMediaType())
            )
                .map {
                    saveToken(it)
                    it
                }
                .onErrorReturnItem(Token())
                .blockingGet()
        }

        override fun register(phone: String): Single<UserProfileRespose> {
            // Locale.toString gives forms such as en_US, which are passed as the language argument
            // of the register call.
            val acceptedLanguage = Locale.getDefault().toString()
            // Registration reuses LoginInitRequest, so its JSON body has the same shape as the one
            // initLogin sends.
            val phoneNumberJson = gson.toJson(LoginInitRequest(phone))
            val requestBody = phoneNumberJson
                .toRequestBody("text/plain".toMediaType())

            return appRouterApi.register(acceptedLanguage, body = requestBody)
        }

        override fun performLogin(loginPerformRequest: LoginPerformRequest): Single<UserProfileRespose> {
            val requestBody = gson.toJson(loginPerformRequest)
                .toRequestBody("text/plain".toMediaType())

            return appRouterApi.loginPerform(requestBody)
        }
    }
}
