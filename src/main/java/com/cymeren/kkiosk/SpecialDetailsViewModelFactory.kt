/*
 * Koin definition building a SpecialDetailsViewModel from the scope's offers repository, ignoring
 * parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val specialDetailsViewModelFactory: (Scope, DefinitionParameters) -> SpecialDetailsViewModel = { it, _ ->
    SpecialDetailsViewModel(it.get<OffersRepository>())
}
