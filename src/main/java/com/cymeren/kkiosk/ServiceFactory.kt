package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as ParametersHolder

object ServiceFactory : (ScopeContext, ParametersHolder) -> ShownItemsStore.PreferenceStore {
    /**
     * Builds a new store on each call, resolving PreferenceManager without a qualifier.
     */
    override fun invoke(scope: ScopeContext, parameters: ParametersHolder): ShownItemsStore.PreferenceStore {
        val preferenceManager = scope.get<PreferenceManager>(PreferenceManager::class, null, null)
        val result = ShownItemsStore.PreferenceStore(preferenceManager)
        return result
    }

}
