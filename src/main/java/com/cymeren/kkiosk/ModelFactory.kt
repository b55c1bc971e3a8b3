/*
 * Koin definition that ignores scope and parameters, building a new ScopeModel per call.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

private val ModelFactory: Function2<Scope, DefinitionParameters, ScopeModel> = { _, _ -> ScopeModel() }
