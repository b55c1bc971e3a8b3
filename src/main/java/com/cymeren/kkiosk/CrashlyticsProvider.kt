package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsProvider: Function2<Scope, ParametersHolder, FirebaseCrashlytics> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseCrashlytics {
        // Returns the process-wide Crashlytics instance; the scope and parameters are ignored.
        return FirebaseCrashlytics.getInstance()
    }
}
