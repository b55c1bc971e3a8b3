package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as hp5
import com.google.gson.Gson as gz2
import com.cymeren.kkiosk.network.AppRouterApi

/**
 * Builds a new AuthRepositoryImpl on each call, pulling its three dependencies from the scope;
 * params is ignored.
 */
object AuthRepositoryFactory : (ScopeContext, hp5) -> Any {
    override fun invoke(scope: ScopeContext, params: hp5): Any {
        return AuthRepository.AuthRepositoryImpl(
            appRouterApi = scope.get(AppRouterApi::class),
            secureDataSource = scope.get(SecureDataSource::class),
            gson = scope.get(gz2::class)
        )
    }
}
