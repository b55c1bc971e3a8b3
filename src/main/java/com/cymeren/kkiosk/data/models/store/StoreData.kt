/*
 * Wraps the list of stores found under the JSON key Stores.
 */
package com.cymeren.kkiosk.data.models.store

import com.google.gson.annotations.SerializedName

data class StoreData(@SerializedName("Stores") val stores: List<Store>)
