/*
 * Holds one reward offer read from JSON by Gson and lets it pass between Android components as a
 * Parcelable. The Parcel is read back by position, so writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR rebuilds each instance through that
 * constructor. Equality and hashing depend on id alone.
 */
package com.cymeren.kkiosk.data.models.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.cymeren.kkiosk.data.models.KParcelable
import com.cymeren.kkiosk.data.models.readDate
import com.cymeren.kkiosk.data.models.writeDate
import com.cymeren.kkiosk.data.models.writeEnum
import com.cymeren.kkiosk.enums.RewardType
import java.util.Date

/**
 * Only id is in the primary constructor, so the generated copy, toString and componentN cover just
 * id. An object made by copy has every body property back at its default.
 */
data class Reward(
    @SerializedName("ShopOfferId")
    var id: Int = 0
) : KParcelable {
    @SerializedName("PaymentProviderId")
    var paymentProviderId: String = ""

    @SerializedName("OfferInstanceId")
    var offerInstanceId = ""

    @SerializedName("ThumbUrl")
    var thumbUrl: String? = ""

    @SerializedName("Url")
    var url: String? = ""

    @SerializedName("BackgroundColour")
    var backgroundColour: String? = ""

    @SerializedName("Type")
    var type: RewardType = RewardType.defaultValue()

    @SerializedName("Description")
    var description: String? = ""

    @SerializedName("ProductDescription")
    var productDescription: String? = ""

    @SerializedName("PurchaseConfirmation")
    var purchaseConfirmation: String? = ""

    @SerializedName("Currency")
    var currency: String? = ""

    @SerializedName("AdditionalInfo1")
    var additionalInfo1: String? = ""

    @SerializedName("AdditionalInfo2")
    var additionalInfo2: String? = ""

    @SerializedName("AdditionalInfo3")
    var additionalInfo3: String? = ""

    @SerializedName("MaximumAmount")
    var maximumAmount: Int? = null

    @SerializedName("ExpiryDate")
    var expiryDate: Date? = null

    @SerializedName("RetailPrice")
    var retailPrice: Int = 0

    @SerializedName("RetailPriceWithoutTax")
    var retailPriceWithoutTax: Int = 0

    /**
     * Reads the values in the exact order writeToParcel writes them, so adding or moving a field
     * in one method but not the other shifts every later read. Any string that was written as null
     * comes back as "" through the elvis fallback.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        paymentProviderId = parcel.readString() ?: ""
        offerInstanceId = parcel.readString() ?: ""
        // -1 marks a missing maximum. A null is written as -1 and read back as null, and a real
        // value of -1 also reads back as null.
        val amount = parcel.readInt()
        maximumAmount = if (amount == -1) null else amount
        thumbUrl = parcel.readString() ?: ""
        url = parcel.readString() ?: ""
        backgroundColour = parcel.readString() ?: ""
        val typeCode = parcel.readInt()
        // The code is used as an index into RewardType.values(). Any negative code falls back to
        // RewardType.defaultValue(), while a code equal to or above the enum size throws.
        type = if (typeCode >= 0) RewardType.values()[typeCode] else RewardType.defaultValue()
        description = parcel.readString() ?: ""
        productDescription = parcel.readString() ?: ""
        purchaseConfirmation = parcel.readString() ?: ""
        expiryDate = parcel.readDate()
        retailPrice = parcel.readInt()
        retailPriceWithoutTax = parcel.readInt()
        currency = parcel.readString() ?: ""
        additionalInfo1 = parcel.readString() ?: ""
        additionalInfo2 = parcel.readString() ?: ""
        additionalInfo3 = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(paymentProviderId)
        parcel.writeString(offerInstanceId)
        // Writes -1 in place of null to match the check in the Parcel constructor.
        parcel.writeInt(maximumAmount ?: -1)
        parcel.writeString(thumbUrl)
        parcel.writeString(url)
        parcel.writeString(backgroundColour)
        parcel.writeEnum(type)
        parcel.writeString(description)
        parcel.writeString(productDescription)
        parcel.writeString(purchaseConfirmation)
        parcel.writeDate(expiryDate)
        parcel.writeInt(retailPrice)
        parcel.writeInt(retailPriceWithoutTax)
        parcel.writeString(currency)
        parcel.writeString(additionalInfo1)
        parcel.writeString(additionalInfo2)
        parcel.writeString(additionalInfo3)
    }

    /**
     * Two rewards with the same id are equal even when every other property differs. This replaces
     * the data class comparison.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is Reward) && (id == other.id))
    }

    /**
     * Returns id itself so hashing agrees with equals; for example, every reward with id 42 hashes
     * to 42.
     */
    override fun hashCode(): Int {
        return id
    }

    companion object {
        /**
         * Exposed as a static Java field because Android looks up a field named CREATOR on
         * Parcelable classes.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                return Reward(parcel)
            }

            // Fills a new array with nulls so that Android can fill it with unparcelled rewards.
            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }
}
