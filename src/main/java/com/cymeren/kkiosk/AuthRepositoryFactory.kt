/*
 * Builds an AuthRepository.AuthRepositoryImpl for a Koin definition. It takes the router API, the
 * secure data source and Gson from the resolving scope and never reads the definition parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.google.gson.Gson
import com.cymeren.kkiosk.network.AppRouterApi

object AuthRepositoryFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return AuthRepository.AuthRepositoryImpl(
            appRouterApi = scope.get(AppRouterApi::class),
            secureDataSource = scope.get(SecureDataSource::class),
            gson = scope.get(Gson::class)
        )
    }
}
