package com.cymeren.kkiosk

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds member scopes keyed by [ScopeKey].
 */
class DescriptorCache(val storageManager: StorageManager, val module: ModuleContext) {
    /**
     * Concurrent map so scopes can be read and added from several threads without outside locking.
     */
    val cache = ConcurrentHashMap<ScopeKey, MemberScope>()
}
