/*
 * Builds a WebViewViewModel for a Koin definition, taking only AnalyticsUtils from the scope and
 * leaving the parameters unused.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

object WebViewViewModelFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return WebViewViewModel(
            analyticsUtils = scope.get(AnalyticsUtils::class)
        )
    }
}
