/*
 * Gson body listing a user's selected preferred stores as integer ids.
 */
package com.cymeren.kkiosk.data.models.remote

import com.google.gson.annotations.SerializedName

data class UpdateUserFavouritesEntity(
    @SerializedName("UserId")
    val userId: String,
    @SerializedName("SelectedPreferredStores")
    val selectedPreferredStores: List<Int>,
)
