package com.cymeren.kkiosk

import android.app.Application

class ApplicationProvider (private val holder: ApplicationHolder) : UnaryFunction1<ScopeContext, ParametersHolder, Application> {
    /**
     * Ignores both arguments and returns the holder's application.
     */
    override fun invoke(scopeContext: ScopeContext, parametersHolder: ParametersHolder): Application = holder.application
}
