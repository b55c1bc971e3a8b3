package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.SessionManager

/**
 * Receives its repository and session manager through the constructor; it creates neither itself.
 */
class DevMenuViewModel(
    private val userRepository: UserRepository2,
    private val sessionManager: SessionManager
) : ViewModel()
