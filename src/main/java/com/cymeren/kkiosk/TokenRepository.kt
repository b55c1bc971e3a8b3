package com.cymeren.kkiosk

import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The device's push identity.
 */
interface TokenRepository {
    /** Drops the push identity off the main thread, so the next member gets a new one. */
    fun deleteToken(): Completable
}

/**
 * deleteInstanceId blocks, so it runs on the io scheduler. Anything it throws ends the Completable
 * with that error.
 */
class TokenRepositoryImpl : TokenRepository {
    override fun deleteToken(): Completable =
        Completable.fromAction { FirebaseInstanceId.getInstance().deleteInstanceId() }
            .subscribeOn(Schedulers.io())
}
