package com.cymeren.kkiosk.data.models

import com.cymeren.kkiosk.enums.ConsentState
import com.google.gson.annotations.SerializedName

/** A consent the member gave or refused on the loyalty back end. */
data class Consent(
    @SerializedName("ConsentType") val type: String? = null,
    @SerializedName("State") val state: ConsentState? = null
)
