/*
 * Koin definition that builds a CardViewModel from five dependencies. Each is resolved from the
 * scope by class, with no qualifier or parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import com.cymeren.kkiosk.network.error.LiquidErrorParser

val RepositoryDefinition = { scope: Scope, _: DefinitionParameters ->
    CardViewModel(scope.get(MemberCardSource::class, null, null), scope.get(PointRepository::class, null, null), scope.get(OffersRepository::class, null, null), scope.get(PreferenceManager::class, null, null), scope.get(LiquidErrorParser::class, null, null))
}
