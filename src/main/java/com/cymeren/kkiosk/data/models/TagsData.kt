/*
 * Groups Tag objects under a single TagType, read from Gson's Type and Tags keys.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.enums.TagType

data class TagsData(
    @SerializedName("Type")
    val type: TagType,
    @SerializedName("Tags")
    val tags: List<Tag>)
