/*
 * Koin definition lambda that builds the user repository implementation. It casts its two
 * arguments to the scope and parameters, then resolves four dependencies from the scope. It passes
 * them to UserRepositoryImpl in a fixed order.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

object DependencyFactory : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(scopeArgument: Any?, parametersArgument: Any?): Any? {
        val scope: Scope = scopeArgument as Scope
        val parameters: ParametersHolder = parametersArgument as ParametersHolder
        // Each get throws if the scope has no definition for that type, so all four must be
        // registered.
        val userRepository: UserRepository = scope.get(UserRepository::class, null, null)
        val intercomManager: IntercomManager = scope.get(IntercomManager::class, null, null)
        val analyticsUtils: AnalyticsUtils = scope.get(AnalyticsUtils::class, null, null)
        val tokenRepository: TokenRepository = scope.get(TokenRepository::class, null, null)

        return UserRepository2.UserRepositoryImpl(userRepository, intercomManager, analyticsUtils, tokenRepository)
    }
}
