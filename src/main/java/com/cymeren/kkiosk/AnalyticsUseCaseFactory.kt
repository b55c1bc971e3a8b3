package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

object AnalyticsUseCaseFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        // Despite the name, this factory builds a WebViewViewModel.
        return WebViewViewModel(
            analyticsUtils = scope.get(AnalyticsUtils::class)
        )
    }
}
