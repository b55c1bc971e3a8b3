package com.cymeren.kkiosk

/**
 * Parameters are ignored; only the repository is resolved from scope.
 */
val specialDetailsViewModelFactory: (ScopeContext, ParametersHolder) -> SpecialDetailsViewModel = { it, _ ->
    SpecialDetailsViewModel(it.get<OffersRepository>())
}
