/*
 * Koin definition returning a new FsItem on every call, ignoring both arguments.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope

object DefaultFactory : Function2<Scope, ParametersHolder, FsItem> {
    override fun invoke(scope: Scope, params: ParametersHolder): FsItem {
        return FsItem()
    }
}
