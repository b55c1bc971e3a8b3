package com.cymeren.kkiosk

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData whose values are sent with [call]. */
open class LiveDataBase<T> : MutableLiveData<T>() {
    /**
     * Sets value directly, so it must run on the main thread.
     */
    open fun call(value: T) {
        this.value = value
    }
}

/** Matches the wrapper of [observer] in SingleLiveEvent's set. */
class ObserverPredicate(private val observer: androidx.lifecycle.Observer<*>) : (SingleLiveEvent.ObserverWrapper<*>) -> Boolean {
    /**
     * Matches by identity, so an equal but distinct observer does not match.
     */
    override fun invoke(wrapper: SingleLiveEvent.ObserverWrapper<*>) = wrapper.observer === observer
}

/** Removes the first element that [predicate] matches; that element, or null if none matched. */
fun <E> MutableIterable<E>.removeWhen(predicate: (E) -> Boolean): E? {
    // Stops at the first match; later matching elements stay in place.
    val iterator = iterator()
    while (iterator.hasNext()) {
        val element = iterator.next()
        if (predicate(element)) {
            iterator.remove()
            return element
        }
    }
    return null
}
