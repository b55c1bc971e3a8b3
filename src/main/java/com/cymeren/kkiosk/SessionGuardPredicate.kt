/*
 * Filter that passes share events only while the user is logged in. Otherwise it posts a
 * scroll-to-top event and drops the share event.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Predicate

class SessionGuardPredicate<T>(
    private val host: OfferDetailsViewModel
) : Predicate<ShareOfferEvent> {

    override fun test(event: ShareOfferEvent): Boolean {
        if (host.userRepository.isLoggedIn().not()) {
            host.eventBus.post(ScrollToTopEvent)
            return false
        }
        return true
    }
}
