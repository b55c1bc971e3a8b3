package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.SessionManager

/**
 * The session manager for code that Koin does not build (the Rx error mapper).
 */
object SessionHolder {
    /**
     * Null until set; readers must handle a missing manager.
     */
    var sessionManager: SessionManager? = null
}
