package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as hp5
import org.koin.core.scope.Scope as mp5
import com.cymeren.kkiosk.network.error.LiquidErrorParser

/**
 * Resolves all five dependencies by class, passing null for both other arguments.
 */
val RepositoryDefinition = { it: mp5, _: hp5 ->
    CardViewModel(it.get(MemberCardSource::class, null, null), it.get(PointRepository::class, null, null), it.get(OffersRepository::class, null, null), it.get(PreferenceManager::class, null, null), it.get(LiquidErrorParser::class, null, null))
}
