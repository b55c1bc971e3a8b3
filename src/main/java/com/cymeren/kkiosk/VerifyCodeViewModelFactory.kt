/*
 * Koin definition that builds a VerifyCodeViewModel by resolving each of its six dependencies from
 * the scope; the definition parameters are ignored.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.SessionManager
import com.cymeren.kkiosk.network.error.GygiaErrorParser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyCodeViewModelFactory: (Scope, DefinitionParameters) -> VerifyCodeViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifyCodeViewModel {
        // Each scope.get resolves by the declared type, so every one of these types must be
        // registered in the Koin graph or creation fails.
        val authRepository:     AuthRepository     = scope.get()
        val parser:             GygiaErrorParser   = scope.get()
        val userSettings:       PreferenceManager    = scope.get()
        val userRepository:     UserRepository2 = scope.get()
        val session:            SessionManager     = scope.get()
        val analytics:          AnalyticsUtils     = scope.get()

        return VerifyCodeViewModel(authRepository, parser, userSettings, userRepository, session, analytics)
    }
}
