/*
 * Koin definition that builds a PointsDefinition from a dependency resolved in the scope, ignoring
 * the parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LbUserDefinition: Scope.(DefinitionParameters) -> PointsDefinition =
    {
        PointsDefinition(get())
    }
