package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.network.error.GygiaErrorParser

object ServiceModuleFactory: Function2<Scope, ParametersHolder, ErrorReporter> {
    /**
     * Each dependency is resolved from the scope; resolution fails if any of them is not
     * registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ErrorReporter {
        val authRepository:     AuthRepository     = p1.get()
        val parser:             GygiaErrorParser   = p1.get()
        val userSettings:       SettingsManager    = p1.get()
        val userRepository:     UserDataRepository = p1.get()
        val session:            SessionManager     = p1.get()
        val analytics:          AnalyticsUtils     = p1.get()

        return ErrorReporter(authRepository, parser, userSettings, userRepository, session, analytics)
    }
}
