/*
 * Lifecycle observer whose annotated methods are called when the observed owner reaches ON_STOP
 * and ON_START, named as moves to background and foreground.
 */
package com.cymeren.kkiosk.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LockAppLifecycleListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

}
