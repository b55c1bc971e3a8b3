package com.cymeren.kkiosk

import kotlin.jvm.internal.Lambda

/**
 * Returns the context of [state], whatever receiver and parameters it is given.
 */
class ReceiverLambda(val state: ContextModuleInitializer) : Lambda(2),
    Function2<ScopeContext, ParametersHolder, BaseContext.Override> {

    /**
     * Both arguments are ignored, so every call returns state.context as it currently is.
     */
    override operator fun invoke(
        localContext: ScopeContext,
        parametersHolder: ParametersHolder
    ): BaseContext.Override {
        return state.context
    }
}
