/*
 * Serves as a Koin definition that builds AppServices. It takes a Context from the first
 * definition parameter and fetches six dependencies from the scope, passing the context as a
 * parameter to DataRepository and SessionRepository, then bundles them in order.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import android.content.Context
import com.cymeren.kkiosk.network.error.LiquidErrorParser

object ServicesDefinition : (Scope, DefinitionParameters) -> AppServices {
    override fun invoke(
        scopeContext: Scope,
        parametersHolder: DefinitionParameters
    ): AppServices {
        // The caller must pass a Context as the first definition parameter; it is handed on to the
        // repositories that need it.
        val (context: Context) = parametersHolder
        val userSessionDependencies = scopeContext.get<UserSessionDependencies>()
        val dataRepository = scopeContext.get<DataRepository> { context.asParam() }
        val sessionRepository = scopeContext.get<SessionRepository> { context.asParam() }
        val analytics = scopeContext.get<AnalyticsUtils>()
        val liquidErrorParser = scopeContext.get<LiquidErrorParser>()
        val errorMapper = scopeContext.get<ErrorMapper>()

        // The arguments are positional, so this order must match the AppServices constructor.
        return AppServices(
            userSessionDependencies,
            dataRepository,
            sessionRepository,
            analytics,
            liquidErrorParser,
            errorMapper
        )
    }
}
