package com.cymeren.kkiosk

import kotlin.Function2

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsProvider: Function2<Scope, ParametersHolder, FirebaseCrashlytics> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirebaseCrashlytics {
        // Returns the process-wide Crashlytics instance; the scope and parameters are ignored.
        return FirebaseCrashlytics.getInstance()
    }
}
