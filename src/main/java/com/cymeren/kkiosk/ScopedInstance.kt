package com.cymeren.kkiosk

import org.koin.core.Koin as KoinContainer
import org.koin.core.scope.Scope as ScopeContext

class ScopedInstance(
    koin: KoinContainer,
    private val scope: ScopeContext,
    private val instanceFactory: (() -> hp5)?
) {
    /**
     * Falls back to a default hp5 when no factory is given.
     */
    val instance = instanceFactory?.invoke() ?: hp5()
}
