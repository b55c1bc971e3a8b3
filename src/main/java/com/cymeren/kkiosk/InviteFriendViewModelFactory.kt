/*
 * Koin factory that builds an InviteFriendViewModel by resolving its five dependencies from the
 * given scope.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.cymeren.kkiosk.network.error.LiquidErrorParser

class InviteFriendViewModelFactory : PrivateServiceFactory {
    /**
     * Each dependency is fetched by class with no qualifier and no parameters; the passed
     * DefinitionParameters are not used.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters) =
        InviteFriendViewModel(scope.get(UserRepository2::class, null, null), scope.get(PhoneValidationUtils::class, null, null),
            scope.get(IntentFactory::class, null, null), scope.get(AnalyticsUtils::class, null, null),
            scope.get(LiquidErrorParser::class, null, null))

    companion object {
        val instance = InviteFriendViewModelFactory()
    }
}
