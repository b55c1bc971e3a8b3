/*
 * Defers a dependency lookup: each invocation asks the owner's context resolver again for the
 * qualified value, using the given parameters.
 */
package com.cymeren.kkiosk

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class LazyDependencyResolver(
    val owner: ScopeOwner,
    val qualifier: Qualifier,
    val parameter: ParametersDefinition
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return owner.context.components
            .resolver.resolve(qualifier, parameter)
    }
}
