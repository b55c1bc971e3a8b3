/*
 * Koin module holding one shared PreferenceManager, built from a dependency the container
 * resolves.
 */
package com.cymeren.kkiosk

import org.koin.dsl.module

object ServicesModule {
    val module = module {
        single { PreferenceManager(get()) }
    }
}
