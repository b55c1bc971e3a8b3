package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import kotlin.Function2

/**
 * Both arguments are ignored; each call returns a new ScopeModel.
 */
private val ModelFactory: Function2<ScopeContext, ParametersHolder, ScopeModel> = { _, _ -> ScopeModel() }
