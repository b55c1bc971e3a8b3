package com.cymeren.kkiosk

/**
 * Storage can save and later load the items in a generic way.
 */
interface ItemStorage {

    /**
     * Stores the [items] under the [StorageKey] [key].
     */
    fun saveItems(key: StorageKey, items: List<StoredItem>)

    /**
     * Loads the items from the storage marked with the [key].
     */
    fun loadItems(key: StorageKey): List<StoredItem>

    companion object {
        // @JvmField lets Java read ItemStorage.DEFAULT as a plain static field, and every caller
        // shares this one instance.
        @JvmField
        val DEFAULT: ItemStorage = DefaultItemStorage()
    }
}
