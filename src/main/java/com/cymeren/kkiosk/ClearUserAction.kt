/*
 * Action that clears the stored user, but only when the preference manager holds no user.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Action

class ClearUserAction(
    private val owner: UserVaRequest<*>
) : Action {
    final override fun run() {
        if (owner.repository.preferenceManager.user == null) {
            owner.repository.userStorage.clearUser()
        }
    }
}
