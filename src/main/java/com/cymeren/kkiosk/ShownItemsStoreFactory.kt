/*
 * Koin definition function that builds a preference-backed ShownItemsStore from the scope's
 * PreferenceManager, which is looked up with no qualifier and no parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object ShownItemsStoreFactory : (Scope, DefinitionParameters) -> ShownItemsStore.PreferenceStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShownItemsStore.PreferenceStore {
        val preferenceManager = scope.get<PreferenceManager>(PreferenceManager::class, null, null)
        return ShownItemsStore.PreferenceStore(preferenceManager)
    }

}
