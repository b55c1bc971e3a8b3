/*
 * Koin definition function that ignores scope and parameters and returns the Application held by
 * the given ApplicationHolder.
 */
package com.cymeren.kkiosk

import kotlin.Function2
import org.koin.core.scope.Scope

import android.app.Application

class ApplicationProvider (private val holder: ApplicationHolder) : Function2<Scope, ParametersHolder, Application> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Application = holder.application
}
