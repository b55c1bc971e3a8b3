package com.cymeren.kkiosk

import io.reactivex.functions.Function

/**
 * Maps every incoming event to the current state of the [owner].
 *
 * @property owner The owner that provides the mapped state.
 */
class OwnerMapper<T, R>(
        private val owner: MapOwner
) : Function<ResultEvent2, Any?> {
    /**
     * The event itself is ignored, and each call reads owner's state anew.
     */
    override fun apply(event: ResultEvent2): Any? = owner.currentState()
}
