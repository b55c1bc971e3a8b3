/*
 * Builds a StoreRepository for Koin by resolving its five dependencies from the scope. The
 * definition parameters are unused. The IntercomManager instance is passed as the repository's
 * appConfig.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.Function2

import com.cymeren.kkiosk.network.SessionManager

object StoreRepositoryFactory : Function2<Scope, DefinitionParameters, StoreRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoreRepository {

        val userRepository: UserRepository2 = scope.get()
        val saveProfileUseCase: SaveProfileUseCase = scope.get()
        val sessionManager: SessionManager = scope.get()
        val preferenceManager: PreferenceManager = scope.get()
        val appConfig: IntercomManager = scope.get()

        return StoreRepository(userRepository, saveProfileUseCase, sessionManager, preferenceManager, appConfig)
    }
}
