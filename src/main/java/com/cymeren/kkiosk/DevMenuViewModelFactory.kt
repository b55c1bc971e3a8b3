/*
 * Builds a DevMenuViewModel from a Koin scope, resolving both constructor arguments by type
 * through scope.get() and ignoring the definition parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DevMenuViewModelFactory : (Scope, DefinitionParameters) -> DevMenuViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DevMenuViewModel {
        return DevMenuViewModel(
                scope.get(),
                scope.get()
        )
    }

}
