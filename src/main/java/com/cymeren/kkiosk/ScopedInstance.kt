package com.cymeren.kkiosk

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
