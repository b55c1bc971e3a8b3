/*
 * Describes one named group of reward offers parsed by Gson, and derives its type from the name.
 */
package com.cymeren.kkiosk.data.models.reward

import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.enums.RewardCategoryType
import java.util.Date

data class RewardsCategory(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("ShopOffers")
    val rewards: List<Reward>
) {
    @SerializedName("OfferTokensExpiration")
    var offerTokensExpiration: Date? = null
        /**
         * Gson sets the field directly, so outside code can only read it.
         */
        private set

    /**
     * Has no backing field, so Gson never fills it, and it is recomputed from name on every read.
     */
    val type: RewardCategoryType
        get() {
            return RewardCategoryType.getType(name)
        }
}
