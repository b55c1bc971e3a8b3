package com.cymeren.kkiosk

class ProgressObserver<T>(val owner: JoinGroupViewModel) : z84<T> {
    /**
     * Ignores result; any emission only hides the refresh indicator.
     */
    override fun d(result: T) {
        owner.hideRefreshingEvent.j(HideRefreshingEvent)
    }
}
