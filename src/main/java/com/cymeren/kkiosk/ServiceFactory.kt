package com.cymeren.kkiosk

import com.cymeren.kkiosk.ShownItemsStore as Preferences

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as ParametersHolder

object ServiceFactory : (ScopeContext, ParametersHolder) -> Preferences.PreferenceStore {
    /**
     * Builds a new store on each call, resolving PreferenceManager without a qualifier.
     */
    override fun invoke(scope: ScopeContext, parameters: ParametersHolder): Preferences.PreferenceStore {
        val preferenceManager = scope.get<PreferenceManager>(PreferenceManager::class, null, null)
        val result = Preferences.PreferenceStore(preferenceManager)
        return result
    }

}
