package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store

/**
 * Subclassing keeps List<Store> available at runtime despite generic type erasure.
 */
class StoreListToken : TypeToken<List<Store>>()
