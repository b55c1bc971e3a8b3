package com.cymeren.kkiosk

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
