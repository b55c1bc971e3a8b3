package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

object DependencyGraphFactory : Function2<Scope, DefinitionParameters, MoreViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MoreViewModel {
        // Four constructor arguments, each resolved from the scope by its declared type.
        return MoreViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
