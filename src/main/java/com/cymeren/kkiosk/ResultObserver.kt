package com.cymeren.kkiosk

class ResultObserver<T>(val owner: ResultViewModel) : z84<T> {
    /**
     * Ignores result; any emission only hides the refresh indicator.
     */
    override fun d(result: T) {
        owner.hideRefreshingEvent.j(HideRefreshingEvent)
    }
}
