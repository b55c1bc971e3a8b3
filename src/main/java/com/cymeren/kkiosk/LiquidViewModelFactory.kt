/*
 * Builds a LocationViewModel for a Koin definition. The store favourites repository, location
 * helper, analytics and LiquidErrorParser all come from the scope, and the definition parameters
 * are not read.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import kotlin.Function2

import com.cymeren.kkiosk.network.error.LiquidErrorParser

object LiquidViewModelFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return LocationViewModel(
            storeRepository = scope.get(StoreFavouritesRepository::class),
            locationManager = scope.get(LocationHelper::class),
            analyticsUtils = scope.get(AnalyticsUtils::class),
            errorParser = scope.get(LiquidErrorParser::class)
        )
    }
}
