/*
 * Declares one module that registers PrimaryService and SecondaryService through single.
 */
package com.cymeren.kkiosk

object AppModules {

    val module = KoinHelper.module {
        single<PrimaryService>()
        single<SecondaryService>()
    }

}
