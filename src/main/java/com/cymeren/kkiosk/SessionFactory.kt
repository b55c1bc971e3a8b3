/*
 * Builds a Session for a Koin definition, with the ExternalIntentFactory resolved from the scope.
 * The definition parameters are ignored.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

object SessionFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return Session(
            externalIntentFactory = scope.get(ExternalIntentFactory::class)
        )
    }
}
