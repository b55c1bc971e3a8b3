package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

object DependencyFactory : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(scopeArgument: Any?, parametersArgument: Any?): Any? {
        val scope: Scope = scopeArgument as Scope
        // The parameters holder is not used; all four dependencies are resolved from the scope.
        val parameters: ParametersHolder = parametersArgument as ParametersHolder
        val userRepository: UserRepository = scope.get(UserRepository::class, null, null) as UserRepository
        val intercomManager: IntercomManager = scope.get(IntercomManager::class, null, null) as IntercomManager
        val analyticsUtils: AnalyticsUtils = scope.get(AnalyticsUtils::class, null, null) as AnalyticsUtils
        val tokenRepository: TokenRepository = scope.get(TokenRepository::class, null, null) as TokenRepository

        // Argument order must match the UserRepositoryImpl constructor.
        return UserRepository2.UserRepositoryImpl(userRepository, intercomManager, analyticsUtils, tokenRepository)
    }
}
