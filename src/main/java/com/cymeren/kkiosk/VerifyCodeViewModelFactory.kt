package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyCodeViewModelFactory: (Scope, DefinitionParameters) -> VerifyCodeViewModel {
    /**
     * Each dependency is resolved from the scope; resolution fails if any of them is not
     * registered.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): VerifyCodeViewModel {
        val authRepository:     AuthRepository     = p1.get()
        val parser:             GygiaErrorParser   = p1.get()
        val userSettings:       PreferenceManager    = p1.get()
        val userRepository:     UserRepository2 = p1.get()
        val session:            SessionManager     = p1.get()
        val analytics:          AnalyticsUtils     = p1.get()

        return VerifyCodeViewModel(authRepository, parser, userSettings, userRepository, session, analytics)
    }
}
