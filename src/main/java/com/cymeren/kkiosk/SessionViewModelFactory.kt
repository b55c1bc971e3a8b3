package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope

object SessionViewModelFactory : (Scope, ParametersHolder) -> DevMenuViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DevMenuViewModel {
        // Parameters are ignored. Both arguments are resolved from scope by type.
        return DevMenuViewModel(
                scope.get(),
                scope.get()
        )
    }

}
