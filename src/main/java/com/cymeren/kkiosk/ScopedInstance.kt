package com.cymeren.kkiosk

import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ScopedInstance(
    koin: Koin,
    private val scope: Scope,
    private val instanceFactory: (() -> DefinitionParameters)?
) {
    /**
     * Falls back to a default DefinitionParameters when no factory is given.
     */
    val instance = instanceFactory?.invoke() ?: DefinitionParameters()
}
