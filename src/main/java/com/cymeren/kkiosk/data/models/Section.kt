/*
 * Gson-mapped section with an id, a name and a content list that may be null when the key is
 * absent.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.data.models.local.Content

data class Section (
    @SerializedName("Content")
    val content: List<Content>?,

    @SerializedName("Name")
    val name: String,

    @SerializedName("Id")
    val id: Int
)
