package com.cymeren.kkiosk

import org.koin.core.scope.Scope as ScopeContext
import org.koin.core.parameter.DefinitionParameters as hp5
import kotlin.Function2

object AnalyticsUseCaseFactory : Function2<ScopeContext, hp5, Any> {
    override fun invoke(scope: ScopeContext, params: hp5): Any {
        // Despite the name, this factory builds a WebViewViewModel.
        return WebViewViewModel(
            analyticsUtils = scope.get(AnalyticsUtils::class)
        )
    }
}
