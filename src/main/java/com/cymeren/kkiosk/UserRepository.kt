/*
 * Fetches, caches and updates the signed-in user's profile and loyalty user record by combining
 * two remote APIs with local preferences. Profile data comes from valoraApi, and the user record
 * comes from lbApi through calls signed with a timestamp and a signature over chosen fields.
 * Successful fetches and updates write their results to preferenceManager. registerDevice,
 * observeUser and requestRecruit need a stored uid, which syncUser, observeProfile or
 * updateProfile store first. The observe methods merge an optional cached value with a fresh
 * remote one.
 */
package com.cymeren.kkiosk

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.cymeren.kkiosk.data.models.UserData
import com.cymeren.kkiosk.data.models.remote.UserUpdateEntity
import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose
import com.cymeren.kkiosk.data.models.remote.auth.toUpdateUserRequest
import com.cymeren.kkiosk.network.LbApi
import com.cymeren.kkiosk.network.ValoraApi
import android.security.keystore.UserNotAuthenticatedException
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Locale

interface UserRepository {

    fun isLoggedIn(): Boolean

    fun saveToken(token: String)

    fun requestValoraUser(): Single<UserProfileRespose>

    fun updateLbUser(entity: UserUpdateEntity): Completable

    fun syncUser(): Completable

    fun requestRecruit(msn: String): Single<String>

    fun updateProfile(profile: Profile, uid: String): Completable

    fun updateLbUser(userId: String, requestObject: Any): Completable

    fun registerDevice(deviceToken: String): Completable

    //give me observable of User data that has been cached before (set observer) and then updated from remote
    fun observeUser(fromCache: Boolean): Observable<UserData>

    fun observeProfile(fromCache: Boolean): Observable<Profile>

    /**
     * All state lives in preferenceManager; the class holds only its injected dependencies.
     */
    class UserRepositoryImpl(
        private val lbApi: LbApi,
        private val valoraApi: ValoraApi,
        private val preferenceManager: PreferenceManager,
        private val requestUtils: RequestSigner,
        private val gson: Gson
    ) : UserRepository {

        // Logged-in status depends only on a stored uid; the cached user record and profile are
        // not checked.
        override fun isLoggedIn(): Boolean = preferenceManager.uid != null

        override fun saveToken(token: String) {
            preferenceManager.saveToken(token)
        }

        override fun requestValoraUser(): Single<UserProfileRespose> {
            return valoraApi.getProfile()
                .addErrorChecker()
        }

        // Sends the whole entity as the request body, signed over its userId.
        override fun updateLbUser(entity: UserUpdateEntity) = updateLbUser(entity.userId, entity)

        // Step order matters: doOnSuccess stores the uid before map reads it back. The lb request
        // therefore uses the fresh uid when the profile response carried one, the previously
        // stored uid otherwise, or an empty string when none exists.
        override fun syncUser(): Completable {
            return requestValoraUser()
                .doOnSuccess {
                    saveProfile(it.uid, it.profile)
                }
                .map {
                    preferenceManager.uid.orEmpty()
                }
                .flatMap(::requestLbUser)
                .map(::saveLbUser)
                .ignoreElement()
        }

        // The signature covers only the userId and the current timestamp, and that same timestamp
        // value is passed to getUser with it.
        fun requestLbUser(userId: String): Single<UserData> {
            val timestamp = requestUtils.currentTimestamp()
            val signature = requestUtils.computeSignature(timestamp, listOf(userId))
            return lbApi.getUser(signature, timestamp, userId).addErrorChecker()
        }

        fun saveLbUser(user: UserData) {
            preferenceManager.saveUser(user)
        }

        // The object is serialized with gson and sent as a text/plain body. userId reaches the
        // call only through the signature and whatever the serialized object contains. The
        // returned user is cached through saveLbUser before the Completable completes.
        override fun updateLbUser(userId: String, requestObject: Any): Completable {
            val timestamp = requestUtils.currentTimestamp()
            val signature = requestUtils.computeSignature(timestamp, listOf(userId))

            return lbApi.updateUser(
                    signature = signature,
                    timestamp = timestamp,
                    requestObj = gson.toJson(requestObject).toRequestBody("text/plain".toMediaType())
                )
                .map { updatedUser ->
                    saveLbUser(updatedUser)
                    updatedUser
                }
                .ignoreElement()
                .addCompletableErrorChecker()
        }

        // Fails at once with UserNotAuthenticatedException unless both a cached user record and a
        // uid are stored.
        override fun registerDevice(deviceToken: String): Completable {
            val lbUser = preferenceManager.getUser()
            val uid = preferenceManager.uid

            return if (lbUser == null || uid == null) {
                Completable.error(UserNotAuthenticatedException())
            } else {

                val deviceId: String = FirebaseInstanceId.getInstance().id
                val msn = lbUser.msn
                val language = Locale.getDefault().language
                val deviceType = "Android"
                val version = "1"

                // This Firebase write runs when registerDevice is called, not when the returned
                // Completable is subscribed, and its outcome is not awaited.
                FirebaseDatabase
                    .getInstance()
                    .reference
                    .child(uid)
                    .setValue(deviceToken)

                val timestamp = requestUtils.currentTimestamp()
                // The signed fields are listed in the same order as the map entries sent below.
                val signature = requestUtils.computeSignature(
                    timestamp,
                    listOf(
                        deviceId,
                        uid,
                        deviceToken,
                        msn,
                        language,
                        deviceType,
                        version
                    )
                )

                lbApi.registerDevice(
                    signature,
                    timestamp,
                    mapOf(
                        "DeviceId" to deviceId,
                        "UserId" to uid,
                        "DeviceToken" to deviceToken,
                        "MSN" to msn,
                        "Language" to language,
                        "DeviceType" to deviceType,
                        "AppVersion" to version,
                    )
                )
                    .addCompletableErrorChecker()
                    .doOnComplete {
                        // The token is stored only after the server call succeeds, so a failed
                        // registration leaves the previous value in place.
                        preferenceManager.deviceToken = deviceToken
                    }
            }
        }

        override fun observeUser(fromCache: Boolean): Observable<UserData> {
            val preferencesUser = preferenceManager.getUser()
            val uid = preferenceManager.uid

            return if (preferencesUser == null || uid == null) {
                Observable.error(UserNotAuthenticatedException())
            } else {
                // With fromCache false and no network the list stays empty, and the merged
                // Observable completes without emitting.
                val observables = mutableListOf<Observable<UserData>>()

                if (fromCache) {
                    observables.add(Observable.just(preferencesUser))
                }

                // Network availability is checked once, when observeUser is called, not at
                // subscription time.
                if (requestUtils.isNetworkAvailable()) {
                    observables.add(
                        requestLbUser(uid)
                            .flatMap {
                                // On a language mismatch the language list is fetched with
                                // blockingGet inside this flatMap, which blocks whichever thread
                                // runs this step. That signature covers no fields, only the
                                // timestamp.
                                if (!it.doesLanguageMatch()) {
                                    val timestamp = requestUtils.currentTimestamp()
                                    val signature = requestUtils.computeSignature(timestamp, emptyList())

                                    val bestLocale = lbApi.getLanguages(
                                        signature = signature,
                                        timestamp = timestamp
                                    ).addErrorChecker().blockingGet().bestMatch()

                                    // A bestMatch result triggers an update of the remote locale,
                                    // and once it completes a copy of the user with that locale is
                                    // emitted and cached. Without a match the fetched user passes
                                    // through unchanged.
                                    if (bestLocale != null)
                                        updateLbUser(UserUpdateEntity(uid, locale = bestLocale))
                                            .toSingleDefault(it.copy(locale = bestLocale))
                                    else
                                        Single.just(it)
                                } else {
                                    Single.just(it)
                                }
                            }
                            .map { updatedUser ->
                                saveLbUser(updatedUser)
                                updatedUser
                            }
                            .toObservable()
                    )
                }

                // Merge subscribes to every source, so the cached user is emitted first and the
                // remote one follows when its request finishes. An error from the remote source
                // ends the whole stream.
                Observable.merge(observables)
            }
        }

        override fun requestRecruit(msn: String): Single<String> {
            val uid = preferenceManager.uid
            return if (uid == null) {
                Single.error(UserNotAuthenticatedException())
            } else {
                run {
                    val timestamp = requestUtils.currentTimestamp()
                    val signature = requestUtils.computeSignature(timestamp, listOf(uid, msn))

                    // The same timestamp and signature, computed over uid and msn, are reused for
                    // both validateRecruit and recruit. The emitted string is the smsTemplate from
                    // the validation response; the recruit response is only awaited, not read.
                    lbApi.validateRecruit(signature, timestamp, uid, msn)
                        .flatMap { response ->
                            lbApi.recruit(
                                signature, timestamp,
                                mapOf("UserId" to uid, "MSN" to msn)
                            ).map { response.smsTemplate }
                                .addErrorChecker()
                        }
                        .addErrorChecker()
                }
            }
        }

        // The profile is stored locally only after the remote update succeeds, under the uid
        // passed in rather than a value from the response.
        override fun updateProfile(profile: Profile, uid: String): Completable =
            valoraApi.updateProfile(
                gson.toJson(profile.toUpdateUserRequest(uid)).toRequestBody("text/plain".toMediaType())
            ).doOnSuccess { saveProfile(uid, profile) }
                .ignoreElement()
                .addCompletableErrorChecker()

        // Each part is stored independently: a null uid or a null profile is skipped while the
        // other is still saved.
        private fun saveProfile(it: String?, profile: Profile?) {
            if (it != null)
                preferenceManager.saveUid(it)
            if (profile != null)
                preferenceManager.saveProfile(profile)
        }

        override fun observeProfile(fromCache: Boolean): Observable<Profile> {
            val profile = preferenceManager.getProfile()

            // Unlike observeUser, this needs only a cached profile, not a uid.
            return if (profile == null) {
                Observable.error(UserNotAuthenticatedException())
            } else {
                val observables = mutableListOf<Observable<Profile>>()

                if (fromCache) {
                    observables.add(Observable.just(profile))
                }

                if (requestUtils.isNetworkAvailable()) {
                    observables.add(
                        requestValoraUser()
                            .map {
                                saveProfile(it.uid, it.profile)
                                // A response without a profile fails the remote source with a
                                // NullPointerException, after any uid it carried has already been
                                // saved.
                                it.profile!!
                            }
                            .toObservable()
                    )
                }

                Observable.merge(observables)
            }
        }
    }
}
