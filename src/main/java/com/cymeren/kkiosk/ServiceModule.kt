/*
 * Koin module that registers three singletons: TokenRepositoryImpl bound as TokenRepository,
 * FirebaseAnalytics and FirebaseCrashlytics.
 */
package com.cymeren.kkiosk

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.dsl.module

val ServiceModule =
    module {
        /**
         * Singletons
         */

        single<TokenRepository> {
            TokenRepositoryImpl()
        }

        single<FirebaseAnalytics> {
            // get() resolves the Context that getInstance needs from the Koin graph.
            FirebaseAnalytics.getInstance(get())
        }

        single<FirebaseCrashlytics> {
            FirebaseCrashlytics.getInstance()
        }
    }
