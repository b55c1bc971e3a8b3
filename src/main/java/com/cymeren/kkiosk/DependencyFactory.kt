package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

object DependencyFactory : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(mp: Any?, hp: Any?): Any? {
        val m: Scope = mp as Scope
        // The parameters holder is not used; all four dependencies are resolved from the scope.
        val h: ParametersHolder = hp as ParametersHolder
        val userRepository: UserRepository = m.get(UserRepository::class, null, null) as UserRepository
        val appConfig: IntercomManager = m.get(IntercomManager::class, null, null) as IntercomManager
        val analyticsUtils: AnalyticsUtils = m.get(AnalyticsUtils::class, null, null) as AnalyticsUtils
        val tokenRepository: TokenRepository = m.get(TokenRepository::class, null, null) as TokenRepository

        // Argument order must match the UserRepositoryImpl constructor.
        return UserRepository2.UserRepositoryImpl(userRepository, appConfig, analyticsUtils, tokenRepository)
    }
}
