/*
 * Koin definition that builds a GroupMembershipUseCase from scope dependencies.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.Function2

import android.content.Context
import kotlin.jvm.internal.Lambda

object GroupMembershipUseCaseFactory : Lambda<GroupMembershipUseCase>(2), Function2<Scope, DefinitionParameters, GroupMembershipUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GroupMembershipUseCase {
        // Callers must pass a Context as the first definition parameter; it is wrapped in
        // ContextProviderLambda and passed as the parameters that resolve TobaccoConsentView.
        val context = parameters.get<Context>(0)
        return GroupMembershipUseCase(
            scope.get<UserRepository2>(),
            scope.get<PreferenceManager>(),
            scope.get<TobaccoConsentView>(null, ContextProviderLambda(context)),
            scope.get<Schedulers>()
        )
    }
}
