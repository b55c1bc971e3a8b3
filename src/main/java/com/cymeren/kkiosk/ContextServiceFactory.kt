/*
 * Koin definition function that builds a ContextService from the Context and ContextServiceConfig
 * found in the given scope. It does not use the definition parameters.
 */
package com.cymeren.kkiosk

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory : Function2<Scope, DefinitionParameters, ContextService> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextService {
        val context = scope.get<Context>()
        val config = scope.get<ContextServiceConfig>()
        return ContextService(context, config)
    }
}
