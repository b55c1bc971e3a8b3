/*
 * When invoked with a module, registers the given Android Context as a single definition in that
 * module's root scope.
 */
package com.cymeren.kkiosk

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextModuleInitializer(val context: Context) : Lambda<Unit>(1),
    (DependencyModule) -> Unit {
    override fun invoke(module: DependencyModule) {
        val scope = module.rootScope
        // The options come from the module itself and are built before the definition that carries
        // them.
        val options = module.createOptions(false, false)
        scope.save(
            BeanDefinition(
                scope,
                Context::class,
                null,
                { _, _ -> context },
                DefinitionKind.Single,
                emptyList(),
                options
            )
        )
    }
}
