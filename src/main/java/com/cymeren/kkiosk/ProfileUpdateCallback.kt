/*
 * Logs a failed profile update through the presenter's logger, casting every received item to
 * Throwable.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ProfileUpdateCallback<T>(val presenter: ProfileViewModel) : Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        presenter.logger.error("Error encountered while trying to update profile", throwable)
    }
}
