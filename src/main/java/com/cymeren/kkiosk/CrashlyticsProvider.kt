/*
 * Koin definition function that ignores its scope and parameters and returns the
 * FirebaseCrashlytics instance from getInstance.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.Function2

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsProvider: Function2<Scope, DefinitionParameters, FirebaseCrashlytics> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseCrashlytics {
        return FirebaseCrashlytics.getInstance()
    }
}
