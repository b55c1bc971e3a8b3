/*
 * Holds tap state: whether tracking is active, downTime and a byte-sized tap count, with a window
 * of three system double-tap timeouts.
 */
package com.cymeren.kkiosk

import android.view.ViewConfiguration

abstract class TapGestureState {
    var isTracking: Boolean = false
    var downTime: Long = 0L
    var tapCount: Byte = 0

    companion object {
        val multiTapTimeout = ViewConfiguration.getDoubleTapTimeout() * 3
    }
}
