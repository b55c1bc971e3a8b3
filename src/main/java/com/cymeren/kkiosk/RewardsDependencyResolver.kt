package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

/**
 * All four constructor arguments are resolved from the scope; parameters are ignored.
 */
val SaveProfileUseCaseDependencyResolver: (Scope, ParametersHolder) -> SaveProfileUseCase = { scope, _ ->
    SaveProfileUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
