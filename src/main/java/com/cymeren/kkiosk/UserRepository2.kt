package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.UserUpdateEntity
import io.reactivex.Completable
import io.reactivex.Single
import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose

interface UserRepository2 {


    fun fetchAccount(email : String?) : Single<String>

    fun saveProfile(profile: Profile, uid: String) : Completable

    fun fetchUserProfile() : Single<UserProfileRespose>

    fun isLoggedIn() : Boolean

    fun savePhoneNumber(phone : String)

    fun updateUser(updateRequest : UserUpdateEntity?) : Completable

    fun syncUser() : Completable

    fun refreshUser(): Completable

    /**
     * Every call forwards to userDataSource; only syncUser also uses the other three collaborators.
     */
    class UserRepositoryImpl(
            private val userDataSource : UserRepository,
            private val intercomManager: IntercomManager,
            private val analyticsUtils: AnalyticsUtils,
            private val fcmManager: TokenRepository) : UserRepository2{

        /**
         * A null email is sent as an empty one, with no validation here.
         */
        override fun fetchAccount(email: String?): Single<String> {
            return userDataSource.requestRecruit(email.orEmpty())
        }

        override fun saveProfile(profile: Profile, uid: String): Completable {
            return userDataSource.updateProfile(profile, uid)
        }

        override fun fetchUserProfile(): Single<UserProfileRespose> {
           return userDataSource.requestValoraUser()
        }

        override fun isLoggedIn(): Boolean {
            return userDataSource.isLoggedIn()
        }

        /**
         * The phone number goes to saveToken as is.
         */
        override fun savePhoneNumber(phone: String) {
            userDataSource.saveToken(phone)
        }

        override fun updateUser(updateRequest: UserUpdateEntity?): Completable {
            return userDataSource.updateLbUser(requireNotNull(updateRequest))
        }

        /**
         * The block given to doOnComplete calls registerUser, identifyUser and deleteToken, so when they run
         * depends on doOnComplete and the syncUser result, not on this method.
         */
        override fun syncUser(): Completable {
            return userDataSource.syncUser()
                    .doOnComplete {
                        intercomManager.registerUser()
                        analyticsUtils.identifyUser()
                        fcmManager.deleteToken()
                    }
        }

        override fun refreshUser(): Completable {
            // Passes false to observeUser and hands the result to Completable.fromObservable.
            val userChanges = userDataSource.observeUser(false)
            return Completable.fromObservable(userChanges)
        }
    }

}
