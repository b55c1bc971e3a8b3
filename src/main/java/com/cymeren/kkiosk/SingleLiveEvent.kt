package com.cymeren.kkiosk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * A LiveData that delivers each value passed to call() at most once to each of its observers,
 * so a value is not delivered again when an observer becomes active anew.
 */
class SingleLiveEvent<T: Any?> : LiveDataBase<T?>() {
    /**
     * Insertion-ordered set of the wrappers registered through observe, used to mark them pending
     * on each call.
     */
    private val observers: MutableSet<ObserverWrapper<in T?>> = LinkedHashSet()
    override fun observe(owner: LifecycleOwner, liveDataObserver: Observer<in T?>) {
        // The caller's observer is wrapped so delivery can be gated by the pending flag.
        val observer: ObserverWrapper<in T?> = ObserverWrapper(liveDataObserver)
        observers.add(observer)
        // registering a wrapper
        super.observe(owner, observer)
        // if we didn't add a wrapper, this won't work correctly
    }

    override fun removeObserver(observer: Observer<in T?>) {
        // A wrapper is removed directly, a plain observer through the wrapper around it
        val removed: Observer<in T?>? = if (observer is ObserverWrapper<*>) {
            // A wrapper reaches here when LiveData unregisters it itself, for example when its
            // owner is destroyed.
            if (observers.remove(observer as ObserverWrapper<T?>)) observer else null
        } else {
            // Removing the first wrapper around the passed observer
            observers.removeWhen(ObserverPredicate(observer))
        }
        // The superclass is told only when a wrapper was found, so unknown observers are ignored.
        if (removed != null) {
            super.removeObserver(removed)
            // at least something was removed, need to unregister
        }
    }

    override fun call(value: T?) {
        // Every wrapper is flagged before dispatch, so each delivers this value once and drops
        // re-deliveries on reactivation.
        for (observer in observers) {
            observer.pending = true
        }
        super.call(value)
    }

    class ObserverWrapper<T: Any?>(val observer: Observer<in T?>): Observer<T?> {
        var pending: Boolean = false
        override fun onChanged(t: T?) {
            // Clearing the flag before forwarding makes a second onChanged with the same value a
            // no-op.
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
