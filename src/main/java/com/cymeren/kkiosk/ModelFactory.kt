package com.cymeren.kkiosk

import kotlin.Function2

/**
 * Both arguments are ignored; each call returns a new ScopeModel.
 */
private val ModelFactory: Function2<ScopeContext, ParametersHolder, ScopeModel> = { _, _ -> ScopeModel() }
