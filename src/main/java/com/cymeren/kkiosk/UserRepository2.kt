package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.remote.UserUpdateEntity
import io.reactivex.Completable as z74
import io.reactivex.Single as n84
import com.cymeren.kkiosk.data.models.remote.auth.Profile
import com.cymeren.kkiosk.data.models.remote.auth.UserProfileRespose

interface UserRepository2 {


    fun fetchAccount(email : String?) : n84<String>

    fun saveProfile(profile: Profile, uid: String) : z74

    fun fetchUserProfile() : n84<UserProfileRespose>

    fun isLoggedIn() : Boolean

    fun savePhoneNumber(phone : String)

    fun updateUser(updateRequest : UserUpdateEntity?) : z74

    fun logout() : z74

    fun refreshUser(): z74

    /**
     * Every call forwards to userDataSource; only logout also uses the other three collaborators.
     */
    class UserRepositoryImpl(
            private val userDataSource : UserRepository,
            private val intercomManager: IntercomManager,
            private val analyticsUtils: AnalyticsUtils,
            private val fcmManager: TokenRepository) : UserRepository2{

        /**
         * A null email is sent as an empty one, with no validation here.
         */
        override fun fetchAccount(email: String?): n84<String> {
            return userDataSource.requestRecruit(email.orEmpty())
        }

        override fun saveProfile(profile: Profile, uid: String): z74 {
            return userDataSource.updateProfile(profile, uid)
        }

        override fun fetchUserProfile(): n84<UserProfileRespose> {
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

        override fun updateUser(updateRequest: UserUpdateEntity?): z74 {
            return userDataSource.updateLbUser(requireNotNull(updateRequest))
        }

        /**
         * The block given to d calls registerUser, identifyUser and deleteToken, so when they run
         * depends on d and the syncUser result, not on this method.
         */
        override fun logout(): z74 {
            return userDataSource.syncUser()
                    .doOnComplete {
                        intercomManager.registerUser()
                        analyticsUtils.identifyUser()
                        fcmManager.deleteToken()
                    }
        }

        override fun refreshUser(): z74 {
            // Passes false to observeUser and hands the result to Completable.fromObservable.
            val userChanges = userDataSource.observeUser(false)
            return z74.fromObservable(userChanges)
        }
    }

}
