/*
 * Builds a Completable chain: it fetches the profile, requests with the app config token, maps the
 * result, then saves the profile.
 */
package com.cymeren.kkiosk

import io.reactivex.Completable

class UserVaRequest<T>(val repository: StoreRepository, val action: SaveProfileEvent) : Supplier<Any> {

    override fun get(): Any? {
        // Returns the chain without subscribing. The finished action runs on success or error.
        return repository.userRepository.fetchUserProfile()
            .requestVa(action = repository.appConfig.token)
            .flatMapCompletable(VaRequestMapper(this))
            .andThen(Completable.defer(SaveProfileAction(this)))
            .doOnTerminate(VaRequestFinishedAction(this))
    }
}
