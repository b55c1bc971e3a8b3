package com.cymeren.kkiosk

/**
 * Both arguments are ignored; each call returns a new ScopeModel.
 */
private val ModelFactory: Function2<ScopeContext, ParametersHolder, ScopeModel> = { _, _ -> ScopeModel() }
