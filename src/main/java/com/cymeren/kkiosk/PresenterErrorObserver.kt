package com.cymeren.kkiosk

import io.reactivex.functions.Consumer

/**
 * Consumer that emits [ShowRefreshingEvent] on the presenter whenever it receives an event.
 *
 * @property presenter The presenter of this class.
 */
class PresenterErrorObserver<T>(
        private val presenter: JoinGroupViewModel
) : Consumer<Any?> {

    override fun accept(event: Any?) {
        // Anything but a JoinGroupRequest throws here. The event's contents never affect what is
        // emitted.
        with(event as JoinGroupRequest) {
            presenter.events.emit(ShowRefreshingEvent)
        }
    }

}
