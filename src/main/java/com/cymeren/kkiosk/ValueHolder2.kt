package com.cymeren.kkiosk

import org.koin.core.KoinApplication

/**
 * Read and write access to one value; get returns KoinApplication while setValue takes KoinAppDeclaration.
 */
interface ValueHolder2 {
    fun get(): KoinApplication
    fun setValue(value: KoinAppDeclaration)
}
