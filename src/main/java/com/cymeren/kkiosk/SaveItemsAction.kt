/*
 * Saves a fixed list of items through the store's repository when invoked.
 */
package com.cymeren.kkiosk

class SaveItemsAction(val store: ItemStore, val items: List<Item>) : () -> Unit {

    override fun invoke() {
        store.repository.save(items)
    }
}
