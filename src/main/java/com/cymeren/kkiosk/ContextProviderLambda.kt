/*
 * Each call asks KoinHelper.fromContext for Koin definition parameters built from the held
 * context.
 */
package com.cymeren.kkiosk

import android.content.Context
import org.koin.core.parameter.DefinitionParameters

class ContextProviderLambda(val context: Context) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters = KoinHelper.fromContext(context)
}
