package com.cymeren.kkiosk

import org.koin.core.parameter.DefinitionParameters as hp5
import org.koin.core.scope.Scope as mp5
import android.content.Context

/**
 * Definition that builds the secure data source on top of a [c10] cipher storage.
 */
val CipherStorageDefinition = { it: mp5, _: hp5 ->
    SecureDataSource.Impl(c10(
        it.get(Context::class, null, null),
        it.get(e10::class, null, null)
    ))
}
