/*
 * Gson-mapped user profile in which only UserId and Msn are required; other fields default to null
 * when Kotlin callers omit them, and the Culture key fills a Locale.
 */
package com.cymeren.kkiosk.data.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class UserData(
    @SerializedName("UserId") val userId: String,
    @SerializedName("Msn") val msn: String,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("Postcode") val postcode: String? = null,
    @SerializedName("City") val city: String? = null,
    @SerializedName("DateOfBirth") val dateOfBirth: String? = null,
    @SerializedName("Gender") val gender: String? = null,
    @SerializedName("UserMyPage") val userMyPage: String? = null,
    @SerializedName("UserGroups") val userGroups: List<UserGroup>? = null,
    @SerializedName("Culture") val locale: Locale? = null,
    @SerializedName("Consents") val consents: List<Consent>? = null,
    @SerializedName("SelectedPreferredStores") val selectedPreferredStores: List<Int>? = null,
) {
    /**
     * Compares language codes only, so a locale of en_GB matches a default of en_US, while a null
     * locale never matches.
     */
    fun doesLanguageMatch(locale: Locale = Locale.getDefault()) =
        this.locale?.language == locale.language
}
