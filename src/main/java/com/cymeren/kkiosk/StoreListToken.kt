/*
 * Captures the List<Store> generic type for Gson through a TypeToken subclass.
 */
package com.cymeren.kkiosk

import com.cymeren.kkiosk.data.models.store.Store
import com.google.gson.reflect.TypeToken

class StoreListToken : TypeToken<List<Store>>()
