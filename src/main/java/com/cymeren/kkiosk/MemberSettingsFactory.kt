/*
 * Koin definition that builds UserRepositoryImpl from five dependencies resolved from the scope;
 * the definition parameters are ignored.
 */
package com.cymeren.kkiosk

import kotlin.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MemberSettingsFactory : Function2<Scope, DefinitionParameters, UserRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters) = UserRepository.UserRepositoryImpl(
            scope.get(), scope.get(),
            scope.get(),
            scope.get(),
            scope.get())
}
