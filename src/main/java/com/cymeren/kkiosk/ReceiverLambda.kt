package com.cymeren.kkiosk

import android.content.Context
import org.koin.core.scope.Scope

import kotlin.jvm.internal.Lambda

/**
 * Returns the context of [state], whatever receiver and parameters it is given.
 */
class ReceiverLambda(val state: ContextModuleInitializer) : Lambda<Context>(2),
    Function2<Scope, ParametersHolder, Context> {

    /**
     * Both arguments are ignored, so every call returns state.context as it currently is.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Context {
        return state.context
    }
}
