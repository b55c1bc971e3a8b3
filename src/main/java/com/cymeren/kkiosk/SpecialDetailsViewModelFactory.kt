package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope as ScopeContext

/**
 * Parameters are ignored; only the repository is resolved from scope.
 */
val specialDetailsViewModelFactory: (ScopeContext, ParametersHolder) -> SpecialDetailsViewModel = { it, _ ->
    SpecialDetailsViewModel(it.get<OffersRepository>())
}
