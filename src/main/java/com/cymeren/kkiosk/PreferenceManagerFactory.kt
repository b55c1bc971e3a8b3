package com.cymeren.kkiosk

import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import kotlin.Function2

import android.content.Context
import com.cymeren.kkiosk.ShownItemsStore.PreferenceStore

object PreferenceManagerFactory : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(mp: Any?, hp: Any?): Any? {
        val m: Scope = mp as Scope
        // The parameters are cast but never used; both dependencies are resolved from the scope.
        val h: ParametersHolder = hp as ParametersHolder
        val context: Context = m.get(Context::class, null, null) as Context
        val preferenceStore: PreferenceStore = m.get(PreferenceStore::class, null, null) as PreferenceStore

        return PreferenceManager(context)
    }
}
