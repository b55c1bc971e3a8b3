package com.cymeren.kkiosk

import kotlin.Function2 as UnaryFunction1
import org.koin.core.scope.Scope as ScopeContext

import android.app.Application

class ApplicationProvider (private val holder: ApplicationHolder) : UnaryFunction1<ScopeContext, ParametersHolder, Application> {
    /**
     * Ignores both arguments and returns the holder's application.
     */
    override fun invoke(scopeContext: ScopeContext, parametersHolder: ParametersHolder): Application = holder.application
}
