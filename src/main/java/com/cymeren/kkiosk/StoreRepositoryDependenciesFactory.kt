/*
 * Serves as a Koin definition that builds StoreRepository.Dependencies from a store data source, a
 * user repository and a preference manager, all taken from the given scope.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

object StoreRepositoryDependenciesFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Each dependency is resolved by its type alone, with no qualifier and no parameters
        // passed on.
        val storeDataSource: StoreDataSource = scope.get(StoreDataSource::class, null, null)
        val userDataSource: UserRepository = scope.get(UserRepository::class, null, null)
        val preferenceManager: PreferenceManager = scope.get(PreferenceManager::class, null, null)
        return StoreRepository.Dependencies(
            storeDataSource,
            userDataSource,
            preferenceManager,
        )
    }
}
