package com.cymeren.kkiosk

import io.reactivex.functions.Consumer as z84

class ResultObserver<T>(val owner: ResultViewModel) : z84<T> {
    /**
     * Ignores result; any emission only hides the refresh indicator.
     */
    override fun accept(result: T) {
        owner.hideRefreshingEvent.value = HideRefreshingEvent
    }
}
