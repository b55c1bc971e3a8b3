/*
 * Koin definition lambda that builds a PreferenceManager from the Context resolved out of the
 * scope.
 */
package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

import android.content.Context
import com.cymeren.kkiosk.ShownItemsStore.PreferenceStore

object PreferenceManagerFactory : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(scopeArgument: Any?, parametersArgument: Any?): Any? {
        val scope: Scope = scopeArgument as Scope
        val parameters: ParametersHolder = parametersArgument as ParametersHolder
        // Resolving from the scope throws if Context or the preference store is not registered, so
        // both must be defined first.
        val context: Context = scope.get(Context::class, null, null)
        val preferenceStore: PreferenceStore = scope.get(PreferenceStore::class, null, null)

        return PreferenceManager(context)
    }
}
