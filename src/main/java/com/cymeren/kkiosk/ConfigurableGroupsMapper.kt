/*
 * Rx mapper that ignores its input and emits the owner's code-configurable groups the user hasn't
 * joined.
 */
package com.cymeren.kkiosk

import io.reactivex.functions.Function

class ConfigurableGroupsMapper<T, R> constructor(private val owner: SettingsViewModel) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: T): R {
        val groups = owner.userGroups
        return groups.filter { group -> group.isCodeConfigurable() && !group.isUserMember } as R
    }
}
