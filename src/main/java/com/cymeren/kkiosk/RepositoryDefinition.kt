package com.cymeren.kkiosk

import com.cymeren.kkiosk.network.error.LiquidErrorParser

/**
 * Resolves all five dependencies by class, passing null for both other arguments.
 */
val RepositoryDefinition = { it: mp5, _: hp5 ->
    CardViewModel(it.a(MemberCardSource::class, null, null), it.a(PointRepository::class, null, null), it.a(OffersRepository::class, null, null), it.a(PreferenceManager::class, null, null), it.a(LiquidErrorParser::class, null, null))
}
