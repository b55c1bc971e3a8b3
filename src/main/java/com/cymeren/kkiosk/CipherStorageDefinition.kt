package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import android.content.Context

/**
 * Definition that builds the secure data source on top of a [CipherPreferences] cipher storage.
 */
val CipherStorageDefinition = { it: Scope, _: DefinitionParameters ->
    SecureDataSource.Impl(CipherPreferences(
        it.get(Context::class, null, null),
        it.get(e10::class, null, null)
    ))
}
