package com.cymeren.kkiosk

import androidx.lifecycle.ViewModel
import com.cymeren.kkiosk.network.SessionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Receives its repository and session manager through the constructor; it creates neither itself.
 */
class DevMenuViewModel(
    private val userRepository: UserRepository2,
    private val sessionManager: SessionManager
) : ViewModel() {

    /** Whether a member is signed in, read when first asked. */
    val loggedInState = lazy { userRepository.isLoggedIn() }

    private val disposables = CompositeDisposable()

    /** Clears the session (user, tokens, Intercom, analytics), then calls [onSuccess] on the main thread. */
    fun logout(onSuccess: () -> Unit) {
        disposables.add(
            Single.wrap(sessionManager.logout())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess() }, { logger().error("Logout failed", it) })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
