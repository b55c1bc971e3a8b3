/*
 * Koin definition that builds SaveProfileUseCase from four dependencies taken from the scope,
 * ignoring the definition parameters. Each get() resolves the type of the constructor parameter in
 * that position.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SaveProfileUseCaseDependencyResolver: (Scope, DefinitionParameters) -> SaveProfileUseCase = { scope, _ ->
    SaveProfileUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
