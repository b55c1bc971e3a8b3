package com.cymeren.kkiosk

import kotlin.Function2

object AnalyticsUseCaseFactory : Function2<ScopeContext, hp5, Any> {
    override fun invoke(scope: ScopeContext, params: hp5): Any {
        // Despite the name, this factory builds a WebViewViewModel.
        return WebViewViewModel(
            analyticsUtils = scope.get(AnalyticsUtils::class)
        )
    }
}
