/*
 * Joins or leaves one user group through a reactive chain that never emits an error. It loads the
 * stored user id, waits for tobacco consent only when needed, builds a UserUpdateEntity and sends
 * it through the repository on the background scheduler. Success and any failure are both wrapped
 * in a Result.
 */
package com.cymeren.kkiosk

import android.security.keystore.UserNotAuthenticatedException
import com.cymeren.kkiosk.data.models.UserGroup
import com.cymeren.kkiosk.data.models.remote.UserGroupEntity
import com.cymeren.kkiosk.data.models.remote.UserUpdateEntity
import io.reactivex.Single

class GroupMembershipUseCase(
    @JvmField val userRepository: UserRepository2,
    @JvmField val preferenceManager: PreferenceManager,
    @JvmField val tobaccoConsentView: TobaccoConsentView,
    @JvmField val schedulers: Schedulers
) {

    /**
     * oldGroupId goes unchanged into the UserGroupEntity; a success Result carries group.groupId,
     * not the user id.
     */
    fun updateGroupMembership(
        group: UserGroup,
        updateType: UpdateType,
        oldGroupId: String?
    ): Single<Result<String>> {
        // With no stored user id the chain fails with UserNotAuthenticatedException, which
        // onErrorReturn turns into a failure Result.
        return Single.create<String> { emitter ->
            preferenceManager.loadUserId()?.let { emitter.onSuccess(it) } ?: emitter.onError(
                UserNotAuthenticatedException()
            )
        }.flatMap { userId ->
            val obtainConsentIfNeeded: Single<String> = if (group.isTobacco && updateType == UpdateType.JOIN) {
                // Consent is tracked only when joining a tobacco group; tracking errors go to
                // ConsentErrorFallback, and the tracked value is replaced by the user id.
                tobaccoConsentView.track().toSingle()
                    .onErrorResumeNext(ConsentErrorFallback)
                    .map { userId }
            } else {
                // Leaving any group, or joining a non-tobacco one, skips consent and continues at
                // once.
                Single.just(userId)
            }
            obtainConsentIfNeeded
        }.map { userId ->
            UserUpdateEntity(
                userId,
                listOf(
                    UserGroupEntity(
                        group.groupId,
                        updateType == UpdateType.JOIN,
                        oldGroupId
                    )
                )
            )
        }.flatMapCompletable(userRepository::updateUser)
            .subscribeOn(schedulers.background)
            .toSingleDefault(Result.success(group.groupId))
            .onErrorReturn { Result.failure(it) }
    }

    enum class UpdateType { JOIN, LEAVE }
}
