/*
 * Builds the secure storage for a Koin definition, as a function of the scope and the definition
 * parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

import android.content.Context

/**
 * Factory for the secure storage instance.
 */
object SecureStorageFactory : Lambda<SecureStorage>(2), Function2<Scope, DefinitionParameters, SecureStorage> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SecureStorage {
        // The Context comes from the Koin scope, and the parameters are not used; the storage name
        // is fixed.
        val context = scope.get<Context>()
        return SecurePreferences(context, "com.cymeren.kkiosk.w80_security_storage")
    }
}
