/*
 * Wraps the single Content object returned under the Gson key Content.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.data.models.local.Content

data class ToggleCouponStateResponse(
    @SerializedName("Content") val content: Content
)
