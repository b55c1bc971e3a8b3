/*
 * Gson wrapper for a response that holds the list of reward categories.
 */
package com.cymeren.kkiosk.data.models.reward

import com.google.gson.annotations.SerializedName

data class RewardCategoryData(
    @SerializedName("Categories")
    val categories: List<RewardsCategory>
)
