package com.cymeren.kkiosk

import org.koin.core.scope.Scope

/**
 * Ignores scope and parameters and builds a new FsItem on every call.
 */
object DefaultFactory : Function2<Scope, ParametersHolder, FsItem> {
    override fun invoke(s: Scope, p: ParametersHolder): FsItem {
        return FsItem()
    }
}
