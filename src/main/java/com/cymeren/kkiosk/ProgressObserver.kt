package com.cymeren.kkiosk

import io.reactivex.functions.Consumer as z84

class ProgressObserver<T>(val owner: JoinGroupViewModel) : z84<T> {
    /**
     * Ignores result; any emission only hides the refresh indicator.
     */
    override fun accept(result: T) {
        owner.hideRefreshingEvent.value = HideRefreshingEvent
    }
}
