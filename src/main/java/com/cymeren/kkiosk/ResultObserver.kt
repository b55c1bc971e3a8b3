/*
 * Follows the same pattern for ResultViewModel: any result sets HideRefreshingEvent on the owner.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

class ResultObserver<T>(val owner: ResultViewModel) : Consumer<T> {
    override fun accept(result: T) {
        owner.hideRefreshingEvent.value = HideRefreshingEvent
    }
}
