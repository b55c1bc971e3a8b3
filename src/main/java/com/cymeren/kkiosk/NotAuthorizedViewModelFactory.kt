/*
 * Koin definition lambda that builds a NotAuthorizedViewModel around the scope's AnalyticsUtils.
 */
package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotAuthorizedViewModelFactory : Lambda<NotAuthorizedViewModel>(2),
    (Scope, DefinitionParameters) -> NotAuthorizedViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotAuthorizedViewModel {
        // No qualifier and no parameters are given, so the default AnalyticsUtils binding is
        // resolved, and the lambda's own parameters are ignored.
        val analytics: AnalyticsUtils = scope.get(AnalyticsUtils::class, null, null)
        return NotAuthorizedViewModel(analytics)
    }
}
