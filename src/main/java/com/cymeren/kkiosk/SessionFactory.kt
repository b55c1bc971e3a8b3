package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as hp5
import kotlin.Function2

object SessionFactory : Function2<ScopeContext, hp5, Any> {
    override fun invoke(scope: ScopeContext, params: hp5): Any {
        // Builds a new Session on each call; params is unused.
        return Session(
            externalIntentFactory = scope.get(ExternalIntentFactory::class)
        )
    }
}
