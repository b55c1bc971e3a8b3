package com.cymeren.kkiosk

/**
 * Builds PointsDefinition from the dependency resolved in the scope. The parameters are ignored.
 */
val LbUserDefinition: Scope.(ParametersHolder) -> PointsDefinition =
    {
        PointsDefinition(get())
    }
