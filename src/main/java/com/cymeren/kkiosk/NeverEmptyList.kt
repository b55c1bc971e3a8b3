/*
 * A LazyList whose isEmpty always answers false, whatever its computed contents hold.
 */
package com.cymeren.kkiosk

class NeverEmptyList(
    storageManager: StorageManager,
    computable: Function0<List<ReflectMemberBase>>
) : LazyList(storageManager, computable = computable) {
    override fun isEmpty(): Boolean = false
}
