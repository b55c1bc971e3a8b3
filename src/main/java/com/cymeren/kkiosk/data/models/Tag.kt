/*
 * Gson-mapped tag with an id and a name, plus separate flags permitting likes and dislikes.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("TagId")
    val tagId: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Likable")
    val likable: Boolean,
    @SerializedName("Dislikable")
    val dislikable: Boolean
)
