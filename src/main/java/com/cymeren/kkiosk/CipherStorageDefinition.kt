package com.cymeren.kkiosk

import android.content.Context

/**
 * Definition that builds the secure data source on top of a [c10] cipher storage.
 */
val CipherStorageDefinition = { it: mp5, _: hp5 ->
    SecureDataSource.Impl(c10(
        it.a(Context::class, null, null),
        it.a(e10::class, null, null)
    ))
}
