package com.cymeren.kkiosk

import org.koin.core.Koin as KoinContainer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope as ScopeContext

class ScopedInstance(
    koin: KoinContainer,
    private val scope: ScopeContext,
    private val instanceFactory: (() -> DefinitionParameters)?
) {
    /**
     * Falls back to a default DefinitionParameters when no factory is given.
     */
    val instance = instanceFactory?.invoke() ?: DefinitionParameters()
}
